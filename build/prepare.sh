#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml). It
#  1. links src/main/java into target/included-src, less the files named in build/excluded-sources.txt;
#  2. unpacks the AAR libraries' classes into target/classes (test-only ones into target/test-classes);
#  3. builds the bundled SQLite databases from src/main/sql/*.sql into target/assets, and adds the ayahs that the
#     sample SQL lacks from the npm packages quran-json and quran-meta (build/quran-text.js);
#  4. compiles and links the resources with aapt2 into target/resources.ap_ (the APK Robolectric loads),
#     writing the app's R and an R for each library package with the app's final ids.
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar $T/flat $T/generated-sources/r $T/assets

# 1. sources
rm -rf $T/included-src && mkdir -p $T/included-src
grep -vE '^\s*(#|$)' build/excluded-sources.txt | sed 's/\s*$//' | sort -u > $T/excluded.txt
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-src.txt
comm -23 $T/all-src.txt $T/excluded.txt | while IFS= read -r f; do
  mkdir -p "$T/included-src/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$T/included-src/$f"
done

# 2. AARs
unpack() { # list-file classes-dir
  [ -f "$1" ] || return 0
  tr ':' '\n' < "$1" | while IFS= read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$T/aar/$name
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d" && mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qqo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
      done
      touch "$d/.done"
    fi
    echo "$name"
  done
}
unpack $T/aars-main.txt $T/classes > $T/aars-main-names.txt
unpack $T/aars-test.txt $T/test-classes > /dev/null

# 3. databases
verses() { # writes $T/quran/verses.csv once: every ayah, from the npm packages quran-json and quran-meta
  [ -f $T/quran/verses.csv ] && return 0
  rm -rf $T/quran && mkdir -p $T/quran/quran-json $T/quran/quran-meta
  (cd $T/quran && npm pack --silent quran-json@3.1.2 quran-meta@6.0.17 > /dev/null)
  tar xzf $T/quran/quran-json-3.1.2.tgz -C $T/quran/quran-json --strip-components=1 package/dist/quran.json
  tar xzf $T/quran/quran-meta-6.0.17.tgz -C $T/quran/quran-meta --strip-components=1
  node build/quran-text.js $T/quran/quran-json $T/quran/quran-meta > $T/quran/verses.tmp
  mv $T/quran/verses.tmp $T/quran/verses.csv
}
fill() { # db extra-columns extra-values: adds the ayahs that the db's quran table lacks, in reading order
  verses
  sqlite3 "$1" <<SQL
CREATE TABLE verses (surah INTEGER, ayah INTEGER, arabic TEXT, plain TEXT, page INTEGER);
.import --csv $T/quran/verses.csv verses
INSERT INTO quran (surah_id, verse_id$2) SELECT surah, ayah$3 FROM verses
  WHERE NOT EXISTS (SELECT 1 FROM quran WHERE surah_id = surah AND verse_id = ayah);
CREATE TABLE ordered AS SELECT * FROM quran ORDER BY surah_id, verse_id;
DELETE FROM quran;
INSERT INTO quran SELECT * FROM ordered;
DROP TABLE ordered;
DROP TABLE verses;
VACUUM;
SQL
}
cp -ru src/main/assets/. $T/assets/ 2>/dev/null || true
for sql in src/main/sql/*.sql; do
  [ -f "$sql" ] || continue
  db=$T/assets/$(basename "$sql" .sql)
  if [ ! -f "$db" ] || [ "$sql" -nt "$db" ]; then
    rm -f "$db"; sqlite3 "$db" < "$sql"
    # quran.db gets the Arabic of every ayah; the per-verse databases a row (text NULL) for each one added
    if [ "$(basename "$db")" = quran.db ]; then
      fill "$db" ", quran_arabic, quran_withoutharkat, page" ", arabic, plain, page"
    elif [ "$(sqlite3 "$db" "SELECT count(*) FROM pragma_table_info('quran') WHERE name = 'text'")" = 1 ]; then
      fill "$db" "" ""
    fi
  fi
done

# 4. resources
flats=()
for name in $(tac $T/aars-main-names.txt); do
  d=$T/aar/$name
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f $T/flat/$name.flata ] || aapt2 compile --dir "$d/res" -o $T/flat/$name.flata
    flats+=(-R $T/flat/$name.flata)
  fi
done
if [ -d src/main/res ] && [ -n "$(find src/main/res -type f)" ]; then
  rm -f $T/flat/app.flata
  aapt2 compile --dir src/main/res -o $T/flat/app.flata
  flats+=(-R $T/flat/app.flata)
fi
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -o $T/resources.ap_ -I "$FRAMEWORK_RES" --manifest src/main/AndroidManifest.xml \
  -A $T/assets "${flats[@]}" --auto-add-overlay --java $T/generated-sources/r --output-text-symbols $T/R.txt

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
for name in $(cat $T/aars-main-names.txt); do
  d=$T/aar/$name
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] || continue
  out=$T/generated-sources/r/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { t = $2; n = $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); if ((t " " n) in val) v = val[t " " n]
      decl = ($1 == "int[]") ? "int[] " n " = " v : "int " n " = " v
      body[t] = body[t] "    public static final " decl ";\n"; if (!(t in seen)) { seen[t] = 1; order[++c] = t } }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= c; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' $T/R.txt "$d/R.txt" > "$out"
done
