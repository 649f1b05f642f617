-- farmuda.db: built into the asset farmuda.db by build/prepare.sh (sqlite3).
-- Farmuda (hadith) chapters and entries, in the same shape as the zikr tables of prayertimes.db.
-- config.db_version must equal QuranDbHelper.dbVersions("farmuda.db").
BEGIN;
CREATE TABLE config (mkey TEXT PRIMARY KEY, val TEXT);
INSERT INTO config VALUES('db_version','80');
CREATE TABLE azkar_chapters (_id INTEGER PRIMARY KEY, name TEXT, fav_time INTEGER DEFAULT 0);
-- is_ayah = 1: an ayah, whose source is its reference (surah and ayah).
CREATE TABLE azkar (_id INTEGER PRIMARY KEY, chapter_id INTEGER, arabic TEXT, kurdish TEXT, source TEXT, is_ayah INTEGER DEFAULT 0);
INSERT INTO azkar_chapters VALUES
(1,'فەرموودەی نموونەیی (sample chapter 1)',0),
(2,'فەرموودەی نموونەیی (sample chapter 2)',0);
INSERT INTO azkar VALUES
(1,1,'إِنَّمَا الْأَعْمَالُ بِالنِّيَّاتِ','Farmuda sample 1:1','Sample source 1',0),
(2,1,'الدِّينُ النَّصِيحَةُ','Farmuda sample 1:2','Sample source 2',0),
(3,2,'الْكَلِمَةُ الطَّيِّبَةُ صَدَقَةٌ','Farmuda sample 2:1','Sample source 3',0);
COMMIT;
