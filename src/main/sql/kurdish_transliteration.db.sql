-- kurdish_transliteration.db: built into the asset kurdish_transliteration.db by build/prepare.sh (sqlite3).
-- One row per verse of quran.db, in the same order (QuranDbHelper pairs the rows by position).
-- config.db_version must equal QuranDbHelper.dbVersions("kurdish_transliteration.db").
BEGIN;
CREATE TABLE config (mkey TEXT PRIMARY KEY, val TEXT);
INSERT INTO config VALUES('db_version','60');
-- Placeholder texts naming the source and verse; <br> is shown as a line break.
CREATE TABLE quran (surah_id INTEGER, verse_id INTEGER, text TEXT, PRIMARY KEY (surah_id, verse_id));
INSERT INTO quran VALUES
(1,1,'Kurdish transliteration 1:1<br>(sample text)'),
(1,2,'Kurdish transliteration 1:2<br>(sample text)'),
(1,3,'Kurdish transliteration 1:3<br>(sample text)'),
(1,4,'Kurdish transliteration 1:4<br>(sample text)'),
(1,5,'Kurdish transliteration 1:5<br>(sample text)'),
(1,6,'Kurdish transliteration 1:6<br>(sample text)'),
(1,7,'Kurdish transliteration 1:7<br>(sample text)'),
(110,1,'Kurdish transliteration 110:1<br>(sample text)'),
(110,2,'Kurdish transliteration 110:2<br>(sample text)'),
(110,3,'Kurdish transliteration 110:3<br>(sample text)'),
(112,1,'Kurdish transliteration 112:1<br>(sample text)'),
(112,2,'Kurdish transliteration 112:2<br>(sample text)'),
(112,3,'Kurdish transliteration 112:3<br>(sample text)'),
(112,4,'Kurdish transliteration 112:4<br>(sample text)'),
(113,1,'Kurdish transliteration 113:1<br>(sample text)'),
(113,2,'Kurdish transliteration 113:2<br>(sample text)'),
(113,3,'Kurdish transliteration 113:3<br>(sample text)'),
(113,4,'Kurdish transliteration 113:4<br>(sample text)'),
(113,5,'Kurdish transliteration 113:5<br>(sample text)'),
(114,1,'Kurdish transliteration 114:1<br>(sample text)'),
(114,2,'Kurdish transliteration 114:2<br>(sample text)'),
(114,3,'Kurdish transliteration 114:3<br>(sample text)'),
(114,4,'Kurdish transliteration 114:4<br>(sample text)'),
(114,5,'Kurdish transliteration 114:5<br>(sample text)'),
(114,6,'Kurdish transliteration 114:6<br>(sample text)');
COMMIT;
