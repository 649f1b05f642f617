-- tafseer_sahih_international.db: built into the asset tafseer_sahih_international.db by build/prepare.sh (sqlite3).
-- One row per verse of quran.db, in the same order (QuranDbHelper pairs the rows by position).
-- config.db_version must equal QuranDbHelper.dbVersions("tafseer_sahih_international.db").
BEGIN;
CREATE TABLE config (mkey TEXT PRIMARY KEY, val TEXT);
INSERT INTO config VALUES('db_version','60');
-- Placeholder texts naming the source and verse; <br> is shown as a line break.
CREATE TABLE quran (surah_id INTEGER, verse_id INTEGER, text TEXT, PRIMARY KEY (surah_id, verse_id));
INSERT INTO quran VALUES
(1,1,'Sahih International translation 1:1<br>(sample text)'),
(1,2,'Sahih International translation 1:2<br>(sample text)'),
(1,3,'Sahih International translation 1:3<br>(sample text)'),
(1,4,'Sahih International translation 1:4<br>(sample text)'),
(1,5,'Sahih International translation 1:5<br>(sample text)'),
(1,6,'Sahih International translation 1:6<br>(sample text)'),
(1,7,'Sahih International translation 1:7<br>(sample text)'),
(110,1,'Sahih International translation 110:1<br>(sample text)'),
(110,2,'Sahih International translation 110:2<br>(sample text)'),
(110,3,'Sahih International translation 110:3<br>(sample text)'),
(112,1,'Sahih International translation 112:1<br>(sample text)'),
(112,2,'Sahih International translation 112:2<br>(sample text)'),
(112,3,'Sahih International translation 112:3<br>(sample text)'),
(112,4,'Sahih International translation 112:4<br>(sample text)'),
(113,1,'Sahih International translation 113:1<br>(sample text)'),
(113,2,'Sahih International translation 113:2<br>(sample text)'),
(113,3,'Sahih International translation 113:3<br>(sample text)'),
(113,4,'Sahih International translation 113:4<br>(sample text)'),
(113,5,'Sahih International translation 113:5<br>(sample text)'),
(114,1,'Sahih International translation 114:1<br>(sample text)'),
(114,2,'Sahih International translation 114:2<br>(sample text)'),
(114,3,'Sahih International translation 114:3<br>(sample text)'),
(114,4,'Sahih International translation 114:4<br>(sample text)'),
(114,5,'Sahih International translation 114:5<br>(sample text)'),
(114,6,'Sahih International translation 114:6<br>(sample text)');
COMMIT;
