-- tn_books.db: built into the asset tn_books.db by build/prepare.sh (sqlite3).
-- The book library. url "pdf" / url_cover "jpg" (or empty) mean AppConstants.BASE_PATH + "/books/<unique_text>.pdf|.jpg".
-- config.db_version must equal QuranDbHelper.dbVersions("tn_books.db").
BEGIN;
CREATE TABLE config (mkey TEXT PRIMARY KEY, val TEXT);
INSERT INTO config VALUES('db_version','70');
CREATE TABLE book_data (id INTEGER PRIMARY KEY, unique_text TEXT UNIQUE, title TEXT, writer TEXT, extra_text TEXT,
  page_number INTEGER, at_page INTEGER DEFAULT 0, extra_number INTEGER DEFAULT 0, fav_time INTEGER DEFAULT 0,
  book_color TEXT, text_color TEXT, url TEXT, url_cover TEXT);
INSERT INTO book_data VALUES
(1,'sample-book-1','کتێبی نموونەیی یەکەم','نووسەری نموونەیی','Sample book one',3,0,0,0,'#3F51B5','#FFFFFF','pdf','jpg'),
(2,'sample-book-2','کتێبی نموونەیی دووەم','نووسەری نموونەیی','Sample book two',2,0,0,0,'#FFC107','#000000','pdf','jpg'),
(3,'sample-book-3','کتێبی نموونەیی سێیەم','Sample writer','',4,0,0,0,'','','','');
COMMIT;
