-- tafseer_rebar.db: built into the asset tafseer_rebar.db by build/prepare.sh (sqlite3).
-- One row per verse of quran.db, in the same order (QuranDbHelper pairs the rows by position).
-- config.db_version must equal QuranDbHelper.dbVersions("tafseer_rebar.db").
BEGIN;
CREATE TABLE config (mkey TEXT PRIMARY KEY, val TEXT);
INSERT INTO config VALUES('db_version','71');
-- Placeholder texts naming the source and verse; <br> is shown as a line break.
CREATE TABLE quran (surah_id INTEGER, verse_id INTEGER, text TEXT, PRIMARY KEY (surah_id, verse_id));
INSERT INTO quran VALUES
(1,1,'Rebar tafseer 1:1<br>(sample text)'),
(1,2,'Rebar tafseer 1:2<br>(sample text)'),
(1,3,'Rebar tafseer 1:3<br>(sample text)'),
(1,4,'Rebar tafseer 1:4<br>(sample text)'),
(1,5,'Rebar tafseer 1:5<br>(sample text)'),
(1,6,'Rebar tafseer 1:6<br>(sample text)'),
(1,7,'Rebar tafseer 1:7<br>(sample text)'),
(110,1,'Rebar tafseer 110:1<br>(sample text)'),
(110,2,'Rebar tafseer 110:2<br>(sample text)'),
(110,3,'Rebar tafseer 110:3<br>(sample text)'),
(112,1,'Rebar tafseer 112:1<br>(sample text)'),
(112,2,'Rebar tafseer 112:2<br>(sample text)'),
(112,3,'Rebar tafseer 112:3<br>(sample text)'),
(112,4,'Rebar tafseer 112:4<br>(sample text)'),
(113,1,'Rebar tafseer 113:1<br>(sample text)'),
(113,2,'Rebar tafseer 113:2<br>(sample text)'),
(113,3,'Rebar tafseer 113:3<br>(sample text)'),
(113,4,'Rebar tafseer 113:4<br>(sample text)'),
(113,5,'Rebar tafseer 113:5<br>(sample text)'),
(114,1,'Rebar tafseer 114:1<br>(sample text)'),
(114,2,'Rebar tafseer 114:2<br>(sample text)'),
(114,3,'Rebar tafseer 114:3<br>(sample text)'),
(114,4,'Rebar tafseer 114:4<br>(sample text)'),
(114,5,'Rebar tafseer 114:5<br>(sample text)'),
(114,6,'Rebar tafseer 114:6<br>(sample text)');
COMMIT;
