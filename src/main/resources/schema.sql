-- Schema of the robust database: every table the application's SQL reads or writes.
-- Loaded by db/start.sh; it drops and makes each table anew.
DROP VIEW IF EXISTS projectMem;
DROP TABLE IF EXISTS tuser, tgen_grp_cd, tgen_cd, tproject, tpart_psn, ttask, ttask_mem,
	ttimesheet, tglossary, article, id_sequence;

-- users; user_no numbers them for the member picker, user_id is the sign-in id
CREATE TABLE tuser (
	user_no        INT AUTO_INCREMENT PRIMARY KEY,
	user_id        VARCHAR(50) UNIQUE,
	user_nm        VARCHAR(100),
	password       VARCHAR(100),
	user_grp_cd    VARCHAR(20),
	last_sch_cd    VARCHAR(20),
	major_nm       VARCHAR(100),
	foreign_cap_cd VARCHAR(20),
	org_nm         VARCHAR(100),
	dept_cd        VARCHAR(20),
	post_cd        VARCHAR(20),
	email          VARCHAR(100),
	tel_no         VARCHAR(30),
	hp_no          VARCHAR(30),
	del_yn         CHAR(1) DEFAULT 'N',
	reg_dtm        VARCHAR(30),
	last_upd_dtm   DATETIME,
	user_image     VARCHAR(255)
);

-- the member screens write users under this name
CREATE VIEW projectMem AS SELECT * FROM tuser;

-- common code groups and codes
CREATE TABLE tgen_grp_cd (
	gen_grp_cd VARCHAR(20) PRIMARY KEY,
	short_nm   VARCHAR(100),
	long_nm    VARCHAR(200),
	del_yn     CHAR(1) DEFAULT 'N'
);

CREATE TABLE tgen_cd (
	gen_grp_cd       VARCHAR(20),
	gen_cd           VARCHAR(20),
	short_nm         VARCHAR(100),
	long_nm          VARCHAR(200),
	disp_seq         INT,
	reg_dtm          VARCHAR(30),
	reg_user_id      VARCHAR(50),
	last_upd_dtm     VARCHAR(30),
	last_upd_user_id VARCHAR(50),
	del_yn           CHAR(1) DEFAULT 'N',
	PRIMARY KEY (gen_grp_cd, gen_cd)
);

CREATE TABLE tproject (
	prj_id       INT AUTO_INCREMENT PRIMARY KEY,
	prj_nm       VARCHAR(200),
	prj_st_dt    DATE,
	prj_ed_dt    DATE,
	prj_tp_cd    VARCHAR(20),
	pm_user_id   VARCHAR(50),
	comp_rate    INT DEFAULT 0,
	mm_cnt       INT DEFAULT 0,
	psn_cnt      VARCHAR(20),
	ord_org_nm   VARCHAR(100),
	prog_stat_cd VARCHAR(20),
	reg_user_id  VARCHAR(50),
	reg_dtm      VARCHAR(30),
	last_upd_dtm DATETIME
);

-- participants of a project
CREATE TABLE tpart_psn (
	prj_id  INT,
	user_id VARCHAR(50)
);

CREATE TABLE ttask (
	task_no        INT AUTO_INCREMENT PRIMARY KEY,
	prj_id         INT,
	task_nm        VARCHAR(200),
	task_st_dt     DATE,
	task_ed_dt     DATE,
	day_cnt        INT,
	comp_rate      INT DEFAULT 0,
	before_task_no INT,
	reg_dtm        VARCHAR(30)
);

CREATE TABLE ttask_mem (
	part_no    INT AUTO_INCREMENT PRIMARY KEY,
	user_id    VARCHAR(50),
	project_id INT,
	task_no    INT
);

CREATE TABLE ttimesheet (
	ts_id       INT AUTO_INCREMENT PRIMARY KEY,
	ts_content  TEXT,
	ts_day      INT,
	ts_month    INT,
	ts_num      INT,
	ts_title    VARCHAR(200),
	ts_type     VARCHAR(20),
	ts_year     INT,
	reg_user_id VARCHAR(50),
	reg_dtm     VARCHAR(30),
	last_upd_tm VARCHAR(30)
);

CREATE TABLE tglossary (
	glossary_num      INT PRIMARY KEY,
	glossary_en       VARCHAR(200),
	glossary_kr       VARCHAR(200),
	glossary_contents TEXT
);

-- notice board articles
CREATE TABLE article (
	article_id   INT AUTO_INCREMENT PRIMARY KEY,
	group_id     INT,
	sequence_no  CHAR(16),
	posting_date DATETIME,
	read_count   INT DEFAULT 0,
	writer_name  VARCHAR(50),
	password     VARCHAR(50),
	title        VARCHAR(200),
	content      TEXT
);

-- named sequences: the last number handed out
CREATE TABLE id_sequence (
	sequence_name VARCHAR(50) PRIMARY KEY,
	next_value    INT NOT NULL
);
INSERT INTO id_sequence VALUES ('qarticle', 0);
