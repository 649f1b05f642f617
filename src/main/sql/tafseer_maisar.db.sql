-- tafseer_maisar.db: built into the asset tafseer_maisar.db by build/prepare.sh (sqlite3).
-- One row per verse of quran.db, in the same order (QuranDbHelper pairs the rows by position).
-- config.db_version must equal QuranDbHelper.dbVersions("tafseer_maisar.db").
BEGIN;
CREATE TABLE config (mkey TEXT PRIMARY KEY, val TEXT);
INSERT INTO config VALUES('db_version','60');
-- Placeholder texts naming the source and verse; <br> is shown as a line break.
CREATE TABLE quran (surah_id INTEGER, verse_id INTEGER, text TEXT, PRIMARY KEY (surah_id, verse_id));
INSERT INTO quran VALUES
(1,1,'Maisar tafseer 1:1<br>(sample text)'),
(1,2,'Maisar tafseer 1:2<br>(sample text)'),
(1,3,'Maisar tafseer 1:3<br>(sample text)'),
(1,4,'Maisar tafseer 1:4<br>(sample text)'),
(1,5,'Maisar tafseer 1:5<br>(sample text)'),
(1,6,'Maisar tafseer 1:6<br>(sample text)'),
(1,7,'Maisar tafseer 1:7<br>(sample text)'),
(110,1,'Maisar tafseer 110:1<br>(sample text)'),
(110,2,'Maisar tafseer 110:2<br>(sample text)'),
(110,3,'Maisar tafseer 110:3<br>(sample text)'),
(112,1,'Maisar tafseer 112:1<br>(sample text)'),
(112,2,'Maisar tafseer 112:2<br>(sample text)'),
(112,3,'Maisar tafseer 112:3<br>(sample text)'),
(112,4,'Maisar tafseer 112:4<br>(sample text)'),
(113,1,'Maisar tafseer 113:1<br>(sample text)'),
(113,2,'Maisar tafseer 113:2<br>(sample text)'),
(113,3,'Maisar tafseer 113:3<br>(sample text)'),
(113,4,'Maisar tafseer 113:4<br>(sample text)'),
(113,5,'Maisar tafseer 113:5<br>(sample text)'),
(114,1,'Maisar tafseer 114:1<br>(sample text)'),
(114,2,'Maisar tafseer 114:2<br>(sample text)'),
(114,3,'Maisar tafseer 114:3<br>(sample text)'),
(114,4,'Maisar tafseer 114:4<br>(sample text)'),
(114,5,'Maisar tafseer 114:5<br>(sample text)'),
(114,6,'Maisar tafseer 114:6<br>(sample text)');
COMMIT;
