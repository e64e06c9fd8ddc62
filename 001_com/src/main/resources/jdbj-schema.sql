-- Tables of the bootstrap data source of jdbj.ini (owner JDE) in the PostgreSQL database that
-- stands in for DB2 UDB; .ci/start-postgres loads this file. Only creates what is missing.
CREATE SCHEMA IF NOT EXISTS jde;

-- F98611: the data source master (OCM), which the security server reads by data source name.
CREATE TABLE IF NOT EXISTS jde.f98611 (
  omenhv char(10) NOT NULL DEFAULT ' ',
  omdatp char(30) NOT NULL,
  omsrvr char(30) NOT NULL DEFAULT ' ',
  omdatb char(30) NOT NULL DEFAULT ' ',
  omoown char(10) NOT NULL DEFAULT ' ',
  omdllname char(12) NOT NULL DEFAULT ' ',
  omll char(10) NOT NULL DEFAULT ' ',
  omlib char(10) NOT NULL DEFAULT ' ',
  omomui char(1) NOT NULL DEFAULT ' ',
  omomto char(1) NOT NULL DEFAULT ' ',
  omomds char(1) NOT NULL DEFAULT ' ',
  omomjd char(1) NOT NULL DEFAULT ' ',
  omomcc char(1) NOT NULL DEFAULT ' ',
  omdstp char(1) NOT NULL DEFAULT ' ',
  ompid char(10) NOT NULL DEFAULT ' ',
  omdatuse char(1) NOT NULL DEFAULT ' ',
  omuser char(10) NOT NULL DEFAULT ' ',
  omocm1 char(3) NOT NULL DEFAULT ' ',
  omjobn char(10) NOT NULL DEFAULT ' ',
  omocm2 char(3) NOT NULL DEFAULT ' ',
  omupmj numeric(6) NOT NULL DEFAULT 0,
  omocm3 char(3) NOT NULL DEFAULT ' ',
  omupmt numeric NOT NULL DEFAULT 0,
  omocma char(1) NOT NULL DEFAULT ' ',
  omocmb char(1) NOT NULL DEFAULT ' ',
  omocmc char(1) NOT NULL DEFAULT ' ',
  omocmdsc char(20) NOT NULL DEFAULT ' ',
  omsvrport char(10) NOT NULL DEFAULT ' ',
  omdatb2 char(30) NOT NULL DEFAULT ' ',
  omlobflg char(1) NOT NULL DEFAULT ' ',
  omunicode char(1) NOT NULL DEFAULT ' ',
  omdbinst char(30) NOT NULL DEFAULT ' ',
  PRIMARY KEY (omdatp)
);

INSERT INTO jde.f98611 (omdatp, omsrvr, omdatb, omoown, omdstp, omomjd, omsvrport, omlobflg,
                        omunicode, omocmdsc)
VALUES ('System - Local', '127.0.0.1', 'jde', 'JDE', 'W', 'Y', '55432', 'N', 'Y', 'Bootstrap')
ON CONFLICT (omdatp) DO NOTHING;

-- JDBC driver job: F9860, the object librarian master, which the driver's table lookup reads to
-- know that a table named in SQL is the platform's data (SIFUNO 'TBLE'); rows for the tables here.
CREATE TABLE IF NOT EXISTS jde.f9860 (
  siobnm char(10) NOT NULL,
  simd char(60) NOT NULL DEFAULT ' ',
  sisy char(4) NOT NULL DEFAULT ' ',
  sisyr char(4) NOT NULL DEFAULT ' ',
  sifuno char(4) NOT NULL DEFAULT ' ',
  sifunu char(3) NOT NULL DEFAULT ' ',
  sipfx char(2) NOT NULL DEFAULT ' ',
  sisrclng char(3) NOT NULL DEFAULT ' ',
  siansif char(1) NOT NULL DEFAULT ' ',
  sicato char(4) NOT NULL DEFAULT ' ',
  sicldf char(1) NOT NULL DEFAULT ' ',
  sicpyd char(1) NOT NULL DEFAULT ' ',
  siomit char(1) NOT NULL DEFAULT ' ',
  siopdf char(1) NOT NULL DEFAULT ' ',
  siapplid numeric NOT NULL DEFAULT 0,
  sicurtyp char(2) NOT NULL DEFAULT ' ',
  sibflocn char(1) NOT NULL DEFAULT ' ',
  sigboptn char(1) NOT NULL DEFAULT ' ',
  sigtfile char(10) NOT NULL DEFAULT ' ',
  sigttype char(10) NOT NULL DEFAULT ' ',
  sigtffu1 char(10) NOT NULL DEFAULT ' ',
  sijdetext char(1) NOT NULL DEFAULT ' ',
  sipropid numeric NOT NULL DEFAULT 0,
  simid1 char(10) NOT NULL DEFAULT ' ',
  sibase char(10) NOT NULL DEFAULT ' ',
  sipardll char(10) NOT NULL DEFAULT ' ',
  siparobn char(10) NOT NULL DEFAULT ' ',
  sipkgcol char(4) NOT NULL DEFAULT ' ',
  siolcd01 char(4) NOT NULL DEFAULT ' ',
  siolcd02 char(4) NOT NULL DEFAULT ' ',
  siolcd03 char(4) NOT NULL DEFAULT ' ',
  siolcd04 char(4) NOT NULL DEFAULT ' ',
  siolcd05 char(4) NOT NULL DEFAULT ' ',
  sipid char(10) NOT NULL DEFAULT ' ',
  siuser char(10) NOT NULL DEFAULT ' ',
  sijobn char(10) NOT NULL DEFAULT ' ',
  siupmj numeric(6) NOT NULL DEFAULT 0,
  siupmt numeric NOT NULL DEFAULT 0,
  PRIMARY KEY (siobnm)
);

INSERT INTO jde.f9860 (siobnm, simd, sisy, sifuno, sipfx)
VALUES ('F98611', 'Data Source Master', 'H98', 'TBLE', 'OM'),
       ('F9860', 'Object Librarian Master', 'H98', 'TBLE', 'SI')
ON CONFLICT (siobnm) DO NOTHING;

-- F9862, the functions of each business function object (named event rules: F9860 SIFUNO 'BSFN',
-- SISRCLNG 'NER', SIBFLOCN '1'), with the spec key of the function's event rules (SIEVSK), which
-- Generate > NERs reads; no rows.
CREATE TABLE IF NOT EXISTS jde.f9862 (
  siobnm char(10) NOT NULL,
  sifctnm char(32) NOT NULL,
  simd char(60) NOT NULL DEFAULT ' ',
  sievsk char(36) NOT NULL DEFAULT ' ',
  sidstnm char(10) NOT NULL DEFAULT ' ',
  PRIMARY KEY (siobnm, sifctnm)
);

-- Sign-on job: F98OWSEC, the user security table the security server reads by user (SCUSER), one
-- row per data source (SCSECF1). SCSRVBLOBA holds, as DBSecurityData reads it, the length of the
-- data source password (byte 0) and of the sign-on password (byte 1), then each password from
-- byte 2 and byte 13, masked with the key of DBSecurityData; the sign-on password is read only for
-- SCSECF2 'Level 1', and SCEUSER '01' marks an enabled user. Test user JDE, sign-on password
-- jdetest1, data source password jde.
CREATE TABLE IF NOT EXISTS jde.f98owsec (
  scuser char(10) NOT NULL,
  scowpwd char(10) NOT NULL DEFAULT ' ',
  scsecfrq numeric NOT NULL DEFAULT 0,
  scseclst numeric(6) NOT NULL DEFAULT 0,
  scsecusr char(10) NOT NULL DEFAULT ' ',
  scsecpwd char(10) NOT NULL DEFAULT ' ',
  scsectpe char(1) NOT NULL DEFAULT ' ',
  scugrp char(10) NOT NULL DEFAULT ' ',
  scsecf1 char(30) NOT NULL DEFAULT ' ',
  scsecf2 char(30) NOT NULL DEFAULT ' ',
  scsecf3 char(30) NOT NULL DEFAULT ' ',
  scsecv1 char(10) NOT NULL DEFAULT ' ',
  scsecv2 char(10) NOT NULL DEFAULT ' ',
  scsecv3 char(10) NOT NULL DEFAULT ' ',
  scsecv4 char(10) NOT NULL DEFAULT ' ',
  scsrvbloba bytea,
  scattempts numeric NOT NULL DEFAULT 0,
  sceuser char(2) NOT NULL DEFAULT ' ',
  scretry numeric NOT NULL DEFAULT 0,
  scmuse char(10) NOT NULL DEFAULT ' ',
  scupmj numeric(6) NOT NULL DEFAULT 0,
  scupmt numeric NOT NULL DEFAULT 0,
  scpid char(10) NOT NULL DEFAULT ' ',
  scjobn char(10) NOT NULL DEFAULT ' ',
  PRIMARY KEY (scuser, scsecf1)
);

INSERT INTO jde.f98owsec (scuser, scsecusr, scsecf1, scsecf2, scsrvbloba, sceuser)
VALUES ('JDE', 'jde', 'System - Local', 'Level 1',
        '\x030821213c000000000000000021213c2b353f3572000000'::bytea, '01')
ON CONFLICT (scuser, scsecf1) DO NOTHING;

-- F98OWPU: the data source user of each security row (PUSECUSR, PUSECF1); PUSRVBLOBA holds its
-- password as in SCSRVBLOBA (byte 0 and from byte 2).
CREATE TABLE IF NOT EXISTS jde.f98owpu (
  pusecusr char(10) NOT NULL,
  pusecf1 char(30) NOT NULL,
  pusrvbloba bytea,
  PRIMARY KEY (pusecusr, pusecf1)
);

INSERT INTO jde.f98owpu (pusecusr, pusecf1, pusrvbloba)
VALUES ('jde', 'System - Local', '\x030021213c00000000000000000000000000000000000000'::bytea)
ON CONFLICT (pusecusr, pusecf1) DO NOTHING;

-- The security server's role lookup (RoleLookup through the bootstrap specs, business view
-- VJDBJROLE): F95921, the role relationships (RLTOROLE the user, RLFRROLE the role, dates Julian
-- CYYDDD), joined to F00926, the role master. No rows: a user without roles signs on alone.
CREATE TABLE IF NOT EXISTS jde.f95921 (
  rlfrrole char(15) NOT NULL,
  rlroletyp char(1) NOT NULL DEFAULT ' ',
  rltorole char(15) NOT NULL,
  rleffdate numeric(6) NOT NULL DEFAULT 0,
  rlexpirdate numeric(6) NOT NULL DEFAULT 0,
  rlfurole1 char(1) NOT NULL DEFAULT ' ',
  rlfurole2 char(1) NOT NULL DEFAULT ' ',
  PRIMARY KEY (rlfrrole, rltorole, rleffdate)
);

CREATE TABLE IF NOT EXISTS jde.f00926 (
  auuser char(10) NOT NULL,
  auroledesc varchar(255) NOT NULL DEFAULT ' ',
  aulngp char(2) NOT NULL DEFAULT ' ',
  auseqno numeric NOT NULL DEFAULT 0,
  auwuid varchar(255) NOT NULL DEFAULT ' ',
  auemla varchar(255) NOT NULL DEFAULT ' ',
  auwebidcre char(15) NOT NULL DEFAULT ' ',
  aumuse char(10) NOT NULL DEFAULT ' ',
  aujobn char(10) NOT NULL DEFAULT ' ',
  auupmj numeric(6) NOT NULL DEFAULT 0,
  PRIMARY KEY (auuser, aulngp)
);

-- F0093, the environments each user or role may sign on to (library lists), which the role lookup
-- in an environment (business view VJDBUSEENVROLE) joins to F95921.
CREATE TABLE IF NOT EXISTS jde.f0093 (
  lluser char(10) NOT NULL,
  llll char(10) NOT NULL,
  llseq numeric NOT NULL DEFAULT 0,
  llmni char(10) NOT NULL DEFAULT ' ',
  PRIMARY KEY (lluser, llll)
);

-- JDBC driver job: the role check of the enterprise server's security kernel finds the environment
-- JDEOPT32 allowed for the test user JDE here.
INSERT INTO jde.f0093 (lluser, llll)
VALUES ('JDE', 'JDEOPT32')
ON CONFLICT DO NOTHING;

-- User sessions (JDB.connect): OCM, the object configuration manager, maps objects to data sources
-- by environment (OMENHV) and user or role (OMUGRP), active rows (OMSTSO 'AV') only; the DEFAULT
-- table row of *PUBLIC in JDEOPT32 maps every table to the data source System - Local. F0010, the
-- company constants, which the session reads for company 00000 (currency environment CCCRYR).
CREATE TABLE IF NOT EXISTS jde.f986101 (
  omenhv char(10) NOT NULL,
  omapplid numeric NOT NULL DEFAULT 0,
  omobnm char(10) NOT NULL,
  omdatp char(30) NOT NULL DEFAULT ' ',
  omdats char(30) NOT NULL DEFAULT ' ',
  omugrp char(10) NOT NULL,
  omoapp char(10) NOT NULL DEFAULT ' ',
  omdatm char(1) NOT NULL DEFAULT ' ',
  omovre char(1) NOT NULL DEFAULT ' ',
  omsy char(4) NOT NULL DEFAULT ' ',
  omstso char(2) NOT NULL,
  ompid char(10) NOT NULL DEFAULT ' ',
  omfuno char(4) NOT NULL,
  omuser char(10) NOT NULL DEFAULT ' ',
  omocm1 char(3) NOT NULL DEFAULT ' ',
  omjobn char(10) NOT NULL DEFAULT ' ',
  omocm2 char(3) NOT NULL DEFAULT ' ',
  omupmj numeric(6) NOT NULL DEFAULT 0,
  omocm3 char(3) NOT NULL DEFAULT ' ',
  omupmt numeric NOT NULL DEFAULT 0,
  omocma char(1) NOT NULL DEFAULT ' ',
  omocmb char(1) NOT NULL DEFAULT ' ',
  omocmc char(1) NOT NULL DEFAULT ' ',
  omocmdsc char(20) NOT NULL DEFAULT ' ',
  PRIMARY KEY (omenhv, omobnm, omugrp, omfuno, omstso)
);

INSERT INTO jde.f986101 (omenhv, omobnm, omdatp, omugrp, omstso, omfuno)
VALUES ('JDEOPT32', 'DEFAULT', 'System - Local', '*PUBLIC', 'AV', 'TBLE')
ON CONFLICT DO NOTHING;

CREATE TABLE IF NOT EXISTS jde.f0010 (
  ccco char(5) NOT NULL,
  cccrcd char(3) NOT NULL DEFAULT ' ',
  cccryr char(1) NOT NULL DEFAULT ' ',
  ccbktx char(1) NOT NULL DEFAULT ' ',
  ccabin char(1) NOT NULL DEFAULT ' ',
  PRIMARY KEY (ccco)
);

INSERT INTO jde.f0010 (ccco, cccrcd, cccryr, ccbktx, ccabin)
VALUES ('00000', 'USD', 'N', 'N', 'N')
ON CONFLICT DO NOTHING;

-- Stored specs: F989999, the serialized spec objects (SerializedSpecMap, JDEORB.getSpec/putSpec,
-- DumpDriver): the object's serialized bytes (WBJPO) by object id, user (DEFAULT for all users)
-- and language, with the object type (WBJVER). A put leaves a blank language out of its INSERT
-- while the lookups match WBLNGPREF = '   ', so the column defaults to three blanks.
CREATE TABLE IF NOT EXISTS jde.f989999 (
  wbjpo bytea,
  wbuid char(20) NOT NULL,
  wboid char(50) NOT NULL,
  wblngpref char(3) NOT NULL DEFAULT '   ',
  wbjver numeric NOT NULL DEFAULT 0,
  PRIMARY KEY (wboid, wbuid, wblngpref)
);

-- F989998, the cross references between stored specs (CrossRefTable): the spec (WBJOBID) and each
-- spec it refers to (WBOID); a spec's delete (SerializedSpecMap.deleteSpec) deletes its rows here.
CREATE TABLE IF NOT EXISTS jde.f989998 (
  wbjobid varchar(50) NOT NULL,
  wboid char(50) NOT NULL,
  PRIMARY KEY (wbjobid, wboid)
);

-- The launch of a signed-on web session (tables with built-in specs, JDBBootstrapSpecMap): F0092,
-- the user profiles, whose address number (ULAN8) of the user OWVirtualGroup.addOWVirtual reads
-- (JDE with address number 1); F00921, the users' display preferences (none: the defaults);
-- F00950, the object security (none: nothing is secured); F0005, the user defined codes (none).
CREATE TABLE IF NOT EXISTS jde.f0092 (
  ulan8 numeric NOT NULL DEFAULT 0,
  ulmska char(1) NOT NULL DEFAULT ' ',
  uljobq char(10) NOT NULL DEFAULT ' ',
  ulcmde char(10) NOT NULL DEFAULT ' ',
  ulclib char(10) NOT NULL DEFAULT ' ',
  ulmskd char(1) NOT NULL DEFAULT ' ',
  ulfstp char(1) NOT NULL DEFAULT ' ',
  ulipgm char(10) NOT NULL DEFAULT ' ',
  ulmskj char(1) NOT NULL DEFAULT ' ',
  uljsp char(1) NOT NULL DEFAULT ' ',
  ulmskk char(1) NOT NULL DEFAULT ' ',
  ullod char(1) NOT NULL DEFAULT ' ',
  ulllvl char(1) NOT NULL DEFAULT ' ',
  ullmsg char(7) NOT NULL DEFAULT ' ',
  ullsev char(1) NOT NULL DEFAULT ' ',
  ulmni char(10) NOT NULL DEFAULT ' ',
  ulmtvl char(1) NOT NULL DEFAULT ' ',
  uloutq char(10) NOT NULL DEFAULT ' ',
  uloutp char(1) NOT NULL DEFAULT ' ',
  ulprtl char(10) NOT NULL DEFAULT ' ',
  ulpid char(10) NOT NULL DEFAULT ' ',
  ulugrp char(10) NOT NULL DEFAULT ' ',
  ulutyp char(10) NOT NULL DEFAULT ' ',
  uluser char(10) NOT NULL,
  PRIMARY KEY (uluser)
);

INSERT INTO jde.f0092 (uluser, ulan8)
VALUES ('JDE', 1)
ON CONFLICT DO NOTHING;

CREATE TABLE IF NOT EXISTS jde.f00921 (
  uluser char(10) NOT NULL,
  ullngp char(2) NOT NULL DEFAULT ' ',
  ulco char(5) NOT NULL DEFAULT ' ',
  ulfrmt char(3) NOT NULL DEFAULT ' ',
  uldsep char(1) NOT NULL DEFAULT ' ',
  uldecf char(1) NOT NULL DEFAULT ' ',
  ulvrsp char(6) NOT NULL DEFAULT ' ',
  ulcur char(1) NOT NULL DEFAULT ' ',
  ulctr char(3) NOT NULL DEFAULT ' ',
  ulutctime char(2) NOT NULL DEFAULT ' ',
  ultimeform char(2) NOT NULL DEFAULT ' ',
  ulrightleft char(1) NOT NULL DEFAULT ' ',
  ulfuttime4 char(10) NOT NULL DEFAULT ' ',
  ulfuttime char(1) NOT NULL DEFAULT ' ',
  PRIMARY KEY (uluser)
);

CREATE TABLE IF NOT EXISTS jde.f00950 (
  fssety char(1) NOT NULL,
  fsuser char(10) NOT NULL,
  fsobnm char(10) NOT NULL,
  fsdtai char(10) NOT NULL DEFAULT ' ',
  fsowdi char(40) NOT NULL DEFAULT ' ',
  fsfuno char(4) NOT NULL DEFAULT ' ',
  fsfrdv char(30) NOT NULL DEFAULT ' ',
  fsthdv char(30) NOT NULL DEFAULT ' ',
  fsinsl char(1) NOT NULL DEFAULT ' ',
  fsrun char(1) NOT NULL DEFAULT ' ',
  fsvwyn char(1) NOT NULL DEFAULT ' ',
  fsiupt char(1) NOT NULL DEFAULT ' ',
  fsa char(1) NOT NULL DEFAULT ' ',
  fschng char(1) NOT NULL DEFAULT ' ',
  fsdlt char(1) NOT NULL DEFAULT ' ',
  fsatn3 char(1) NOT NULL DEFAULT ' ',
  fsiok char(1) NOT NULL DEFAULT ' ',
  fsicpy char(1) NOT NULL DEFAULT ' ',
  fsatn1 char(1) NOT NULL DEFAULT ' ',
  fsatn2 char(1) NOT NULL DEFAULT ' ',
  fsaddc char(1) NOT NULL DEFAULT ' ',
  fsupmt numeric NOT NULL DEFAULT 0,
  fsexitid numeric NOT NULL DEFAULT 0,
  fstabid numeric NOT NULL DEFAULT 0,
  fsfmnm char(10) NOT NULL DEFAULT ' ',
  fssy char(4) NOT NULL DEFAULT ' ',
  fsobid numeric NOT NULL DEFAULT 0,
  fspth char(1) NOT NULL DEFAULT ' ',
  PRIMARY KEY (fssety, fsuser, fsobnm, fsdtai, fsfmnm)
);

CREATE TABLE IF NOT EXISTS jde.f0005 (
  drsy char(4) NOT NULL,
  drrt char(2) NOT NULL,
  drky char(10) NOT NULL,
  drdl01 char(30) NOT NULL DEFAULT ' ',
  drdl02 char(30) NOT NULL DEFAULT ' ',
  drsphd char(10) NOT NULL DEFAULT ' ',
  drudco char(1) NOT NULL DEFAULT ' ',
  drhrdc char(1) NOT NULL DEFAULT ' ',
  PRIMARY KEY (drsy, drrt, drky)
);

-- Enterprise server (business functions, reports, glossary texts): OCM maps the DEFAULT business
-- function (BSFN) and report (UBE) of *PUBLIC in JDEOPT32 to the logic data source Logic - Local,
-- whose server (OMSRVR) is this machine; the port is jas.ini's [JDENET] serviceNameConnect, where
-- the enterprise server stand-in listens.
INSERT INTO jde.f98611 (omdatp, omsrvr, omocmdsc)
VALUES ('Logic - Local', '127.0.0.1', 'Enterprise server')
ON CONFLICT (omdatp) DO NOTHING;

INSERT INTO jde.f986101 (omenhv, omobnm, omdatp, omugrp, omstso, omfuno)
VALUES ('JDEOPT32', 'DEFAULT', 'Logic - Local', '*PUBLIC', 'AV', 'BSFN'),
       ('JDEOPT32', 'DEFAULT', 'Logic - Local', '*PUBLIC', 'AV', 'UBE')
ON CONFLICT DO NOTHING;

-- Reports (built-in specs, JDBBootstrapSpecMap): F986110, the jobs submitted to the enterprise
-- server, which the stand-in numbers and records for the user who submitted them (JCUSER, read by
-- the web session's recent reports); F986130, the servers' job queues, where a submission looks
-- for the default queue of a user without one in F0092 (none: jas.ini's [OWWEB] UBEQueue);
-- F986163, the printer capabilities, which a submission reads (PTOC DP: grid printer
-- simplification) and the printer prompt (PTOC H by host type); none.
CREATE TABLE IF NOT EXISTS jde.f986110 (
  jcjobnbr numeric NOT NULL,
  jcexehost char(15) NOT NULL DEFAULT ' ',
  jcuser char(10) NOT NULL DEFAULT ' ',
  jcpid char(10) NOT NULL DEFAULT ' ',
  jcvers char(10) NOT NULL DEFAULT ' ',
  jcenhv char(10) NOT NULL DEFAULT ' ',
  jcjobque char(10) NOT NULL DEFAULT ' ',
  PRIMARY KEY (jcjobnbr)
);

CREATE TABLE IF NOT EXISTS jde.f986130 (
  qsexehost char(15) NOT NULL,
  qsportnm numeric NOT NULL,
  qsqpf4 char(2) NOT NULL,
  qsjobque char(10) NOT NULL DEFAULT ' ',
  PRIMARY KEY (qsexehost, qsportnm, qsqpf4, qsjobque)
);

CREATE TABLE IF NOT EXISTS jde.f986163 (
  ptphyd char(30) NOT NULL,
  ptptoc char(2) NOT NULL,
  ptpcap char(20) NOT NULL DEFAULT ' ',
  PRIMARY KEY (ptphyd, ptptoc, ptpcap)
);

-- F9202, the data dictionary row descriptions and column titles by item (FRDTAI), language (FRLNGP)
-- and system code (FRSYR), which JDEOWDirect.getDDText reads with jas.ini [SERVER]
-- enableJargon=TRUE (else it asks the enterprise server); rows for the items of F98611 only.
CREATE TABLE IF NOT EXISTS jde.f9202 (
  frdtai char(10) NOT NULL,
  frlngp char(2) NOT NULL,
  frsyr char(4) NOT NULL,
  frdscr char(40) NOT NULL DEFAULT ' ',
  frch1 char(20) NOT NULL DEFAULT ' ',
  frch2 char(20) NOT NULL DEFAULT ' ',
  frch3 char(20) NOT NULL DEFAULT ' ',
  PRIMARY KEY (frdtai, frlngp, frsyr)
);

-- The row descriptions of the data source master's items (F98611), by which the JDBC driver
-- describes its columns (getColumns REMARKS, cdsc).
INSERT INTO jde.f9202 (frdtai, frlngp, frsyr, frdscr) VALUES
  ('ENHV', '  ', ' ', 'Environment'), ('DATP', '  ', ' ', 'Data Source'), ('SRVR', '  ', ' ', 'Server'),
  ('DATB', '  ', ' ', 'Database'), ('OOWN', '  ', ' ', 'Owner'), ('DLLNAME', '  ', ' ', 'DLL Name'),
  ('LL', '  ', ' ', 'Library List'), ('LIB', '  ', ' ', 'Library'), ('OMTO', '  ', ' ', 'Use Owner'),
  ('OMDS', '  ', ' ', 'Decimal Shift'), ('OMJD', '  ', ' ', 'Julian Date'),
  ('DSTP', '  ', ' ', 'Data Source Type'), ('PID', '  ', ' ', 'Program ID'),
  ('DATUSE', '  ', ' ', 'Data Source Use'), ('USER', '  ', ' ', 'User ID'), ('JOBN', '  ', ' ', 'Work Station ID'),
  ('UPMJ', '  ', ' ', 'Date Updated'), ('UPMT', '  ', ' ', 'Time Updated'),
  ('OCMB', '  ', ' ', 'Binary Translation'), ('OCMDSC', '  ', ' ', 'Description'),
  ('SVRPORT', '  ', ' ', 'Server Port'), ('DATB2', '  ', ' ', 'Physical Database'),
  ('LOBFLG', '  ', ' ', 'LOB Data Type'), ('UNICODE', '  ', ' ', 'Unicode'), ('DBINST', '  ', ' ', 'Database Instance')
ON CONFLICT DO NOTHING;

-- Generator (Generate > Tables and Applications with the spec source "Package"): the spec tables
-- of the package SPECPKG in the data source System - Local (a package's spec tables carry its
-- name after the table's, as the spec repository of a package reads them): the table specs DDTABL
-- (F98710), DDCLMN (F98711), DDKEYH (F98712) and DDKEYD (F98713), the event rule links and specs
-- GBRLINK (F98740) and GBRSPEC (F98741), the form design specs FDATEXT (F98750) and FDASPEC
-- (F98751), and the business views BUSVIEW (F98720), their XML in the blob columns; no rows, the specs are the user's input (README
-- "Generator"). Beside them, read through the generator's own connection: the data dictionary
-- (F9210 items, F9200 system codes, F9203 descriptions), F9865 (forms of each application, with
-- the product code, form type and help id that a form's About page and DDTextLoader read) and
-- F983051 (versions), also empty.
CREATE TABLE IF NOT EXISTS jde.f98710specpkg (
  thtbid numeric DEFAULT 0,
  thobnm char(10) DEFAULT ' ',
  thncol numeric DEFAULT 0,
  thnpin numeric DEFAULT 0,
  thnfin numeric DEFAULT 0,
  thjdevers char(10) DEFAULT ' ',
  thmrgmod char(1) DEFAULT ' ',
  thmrgopt char(1) DEFAULT ' ',
  thffu1 char(1) DEFAULT ' ',
  thffu2 char(1) DEFAULT ' '
);

CREATE TABLE IF NOT EXISTS jde.f98711specpkg (
  tdtbid numeric DEFAULT 0,
  tdobnm char(10) DEFAULT ' ',
  tdddid numeric DEFAULT 0,
  tdobnd char(11) DEFAULT ' ',
  tdpseq numeric DEFAULT 0,
  tdsqlc char(30) DEFAULT ' ',
  tdcid numeric DEFAULT 0,
  tdjdevers char(10) DEFAULT ' ',
  tdmrgmod char(1) DEFAULT ' ',
  tdmrgopt char(1) DEFAULT ' ',
  tdffu1 char(1) DEFAULT ' ',
  tdffu2 char(1) DEFAULT ' '
);

CREATE TABLE IF NOT EXISTS jde.f98712specpkg (
  tptbid numeric DEFAULT 0,
  tpobnm char(10) DEFAULT ' ',
  tpinid numeric DEFAULT 0,
  tpdesc char(30) DEFAULT ' ',
  tpprmf char(1) DEFAULT ' ',
  tpuniq char(1) DEFAULT ' ',
  tpndet numeric DEFAULT 0,
  tpjdevers char(10) DEFAULT ' ',
  tpmrgmod char(1) DEFAULT ' ',
  tpmrgopt char(1) DEFAULT ' ',
  tpffu1 char(1) DEFAULT ' ',
  tpffu2 char(1) DEFAULT ' '
);

CREATE TABLE IF NOT EXISTS jde.f98713specpkg (
  tltbid numeric DEFAULT 0,
  tlobnm char(10) DEFAULT ' ',
  tlinid numeric DEFAULT 0,
  tldesc char(30) DEFAULT ' ',
  tlddid numeric DEFAULT 0,
  tlobnd char(11) DEFAULT ' ',
  tlcmpi numeric DEFAULT 0,
  tlsrto char(1) DEFAULT ' ',
  tlcfld numeric DEFAULT 0,
  tljdevers char(10) DEFAULT ' ',
  tlmrgmod char(1) DEFAULT ' ',
  tlmrgopt char(1) DEFAULT ' ',
  tlffu1 char(1) DEFAULT ' ',
  tlffu2 char(1) DEFAULT ' '
);

CREATE TABLE IF NOT EXISTS jde.f98740specpkg (
  elobnm char(10) DEFAULT ' ',
  elevspec numeric DEFAULT 0,
  elprdtyp numeric DEFAULT 0,
  elapplid numeric DEFAULT 0,
  elformid numeric DEFAULT 0,
  elctrlid numeric DEFAULT 0,
  elwevent numeric DEFAULT 0,
  elerid3 numeric DEFAULT 0,
  elerblob bytea,
  eljdevers char(10) DEFAULT ' ',
  elmrgmod char(1) DEFAULT ' ',
  elmrgopt char(1) DEFAULT ' ',
  elffu1 char(1) DEFAULT ' ',
  elffu2 char(1) DEFAULT ' ',
  elvers char(10) DEFAULT ' ',
  elfmnm char(10) DEFAULT ' ',
  elevsk char(36) DEFAULT ' '
);

CREATE TABLE IF NOT EXISTS jde.f98741specpkg (
  esevspec numeric DEFAULT 0,
  esevseq numeric DEFAULT 0,
  eserblob bytea,
  esjdevers char(10) DEFAULT ' ',
  esmrgmod char(1) DEFAULT ' ',
  esmrgopt char(1) DEFAULT ' ',
  esffu1 char(1) DEFAULT ' ',
  esffu2 char(1) DEFAULT ' ',
  esevsk char(36) DEFAULT ' '
);

CREATE TABLE IF NOT EXISTS jde.f98750specpkg (
  ftobnm char(10) DEFAULT ' ',
  ftapplid numeric DEFAULT 0,
  fttextid numeric DEFAULT 0,
  ftlngp char(2) DEFAULT ' ',
  ftsy char(4) DEFAULT ' ',
  ftfdablob bytea,
  ftjdevers char(10) DEFAULT ' ',
  ftmrgmod char(1) DEFAULT ' ',
  ftmrgopt char(1) DEFAULT ' ',
  ftffu1 char(1) DEFAULT ' ',
  ftffu2 char(1) DEFAULT ' '
);

CREATE TABLE IF NOT EXISTS jde.f98751specpkg (
  fsobnm char(10) DEFAULT ' ',
  fsctrlid numeric DEFAULT 0,
  fsapplid numeric DEFAULT 0,
  fsrcrdtp numeric DEFAULT 0,
  fsgncid1 numeric DEFAULT 0,
  fsgncid2 numeric DEFAULT 0,
  fswevent numeric DEFAULT 0,
  fsgncid3 numeric DEFAULT 0,
  fsfdablob bytea,
  fsjdevers char(10) DEFAULT ' ',
  fsmrgmod char(1) DEFAULT ' ',
  fsmrgopt char(1) DEFAULT ' ',
  fsffu1 char(1) DEFAULT ' ',
  fsffu2 char(1) DEFAULT ' ',
  fsfmnm char(10) DEFAULT ' '
);

CREATE TABLE IF NOT EXISTS jde.f98720specpkg (
  bvobnm char(10) DEFAULT ' ',
  bvbvid numeric DEFAULT 0,
  bvbvblob bytea,
  bvjdevers char(10) DEFAULT ' ',
  bvmrgmod char(1) DEFAULT ' ',
  bvmrgopt char(1) DEFAULT ' ',
  bvffu1 char(1) DEFAULT ' ',
  bvffu2 char(1) DEFAULT ' '
);

-- The report, data structure and business function specs of the package (Generate > Reports, Data
-- Structures, NERs): RDATEXT (F98760) and RDASPEC (F98761) of each report and its versions, DSTMPL
-- (F98743: data structures and processing option templates) and BSFN (F98762: business functions
-- and named event rules), and the package's spec manifest (F98770, which Generate Manifest reads;
-- each spec table also carries the OMW columns the spec write path sets); no rows, the specs are
-- the user's input (README "Generator").
CREATE TABLE IF NOT EXISTS jde.f98760specpkg (
  rtobnm char(10) DEFAULT ' ',
  rtreportid numeric DEFAULT 0,
  rttextid numeric DEFAULT 0,
  rtlngp char(2) DEFAULT ' ',
  rtsy char(4) DEFAULT ' ',
  rtrdablob bytea,
  rtjdevers char(10) DEFAULT ' ',
  rtmrgmod char(1) DEFAULT ' ',
  rtmrgopt char(1) DEFAULT ' ',
  rtffu1 char(1) DEFAULT ' ',
  rtffu2 char(1) DEFAULT ' ',
  rtvers char(10) DEFAULT ' '
);
CREATE TABLE IF NOT EXISTS jde.f98761specpkg (
  rsobnm char(10) DEFAULT ' ',
  rsctrlid numeric DEFAULT 0,
  rsreportid numeric DEFAULT 0,
  rsrcrdtp numeric DEFAULT 0,
  rsgncid1 numeric DEFAULT 0,
  rsgncid2 numeric DEFAULT 0,
  rswevent numeric DEFAULT 0,
  rsgncid3 numeric DEFAULT 0,
  rsrdablob bytea,
  rsjdevers char(10) DEFAULT ' ',
  rsmrgmod char(1) DEFAULT ' ',
  rsmrgopt char(1) DEFAULT ' ',
  rsffu1 char(1) DEFAULT ' ',
  rsffu2 char(1) DEFAULT ' ',
  rsfmnm char(10) DEFAULT ' ',
  rsvers char(10) DEFAULT ' '
);
CREATE TABLE IF NOT EXISTS jde.f98743specpkg (
  dtobnm char(10) DEFAULT ' ',
  dttmpltyp numeric DEFAULT 0,
  dttmplid numeric DEFAULT 0,
  dttmplnm char(15) DEFAULT ' ',
  dterblob bytea,
  dtjdevers char(10) DEFAULT ' ',
  dtmrgmod char(1) DEFAULT ' ',
  dtmrgopt char(1) DEFAULT ' ',
  dtffu1 char(1) DEFAULT ' ',
  dtffu2 char(1) DEFAULT ' '
);
CREATE TABLE IF NOT EXISTS jde.f98762specpkg (
  bcobnm char(10) DEFAULT ' ',
  bcbhvrid numeric DEFAULT 0,
  bcsrcfnm char(80) DEFAULT ' ',
  bcrdablob bytea,
  bcjdevers char(10) DEFAULT ' ',
  bcmrgmod char(1) DEFAULT ' ',
  bcmrgopt char(1) DEFAULT ' ',
  bcffu1 char(1) DEFAULT ' ',
  bcffu2 char(1) DEFAULT ' ',
  bcfnnm char(32) DEFAULT ' '
);

CREATE TABLE IF NOT EXISTS jde.f98770specpkg (
  smfmat char(10) DEFAULT ' ',
  smerblob bytea,
  smjdevers char(10) DEFAULT ' ',
  smmrgmod char(1) DEFAULT ' ',
  smmrgopt char(1) DEFAULT ' ',
  smffu1 char(1) DEFAULT ' ',
  smffu2 char(1) DEFAULT ' '
);

-- F90701 (real-time events: each single event's data structure EVNTDS) and F907011 (the data
-- structures of each event, FUTUSE01 'D'), which Generate All Objects reads for the data structures
-- it generates beside the selected kinds; no rows.
CREATE TABLE IF NOT EXISTS jde.f90701 (
  edevntname char(10) NOT NULL,
  edevntdesc char(30) NOT NULL DEFAULT ' ',
  edevnttype char(5) NOT NULL DEFAULT ' ',
  edevntagg char(10) NOT NULL DEFAULT ' ',
  edevntstatu char(1) NOT NULL DEFAULT ' ',
  edevntdel char(1) NOT NULL DEFAULT ' ',
  eddtot numeric NOT NULL DEFAULT 0,
  edevntds char(10) NOT NULL DEFAULT ' ',
  edevntdsd char(30) NOT NULL DEFAULT ' ',
  edsy char(4) NOT NULL DEFAULT ' ',
  edevntcontx char(1) NOT NULL DEFAULT ' ',
  edevntscope char(30) NOT NULL DEFAULT ' ',
  edobnm char(10) NOT NULL DEFAULT ' ',
  eddlo1 char(30) NOT NULL DEFAULT ' ',
  edfutuseblo bytea,
  edfutuse01 char(1) NOT NULL DEFAULT ' ',
  edfutuse03 char(20) NOT NULL DEFAULT ' ',
  edfutuse04 numeric NOT NULL DEFAULT 0,
  edupmj numeric(6) NOT NULL DEFAULT 0,
  edupmt numeric NOT NULL DEFAULT 0,
  edpid char(10) NOT NULL DEFAULT ' ',
  eduser char(10) NOT NULL DEFAULT ' ',
  edjobn char(10) NOT NULL DEFAULT ' ',
  PRIMARY KEY (edevntname)
);

CREATE TABLE IF NOT EXISTS jde.f907011 (
  deevntname char(10) NOT NULL,
  deevntsname char(10) NOT NULL,
  deevnttype char(5) NOT NULL DEFAULT ' ',
  deevntscope char(30) NOT NULL DEFAULT ' ',
  defutuse01 char(1) NOT NULL DEFAULT ' ',
  defutuse03 char(20) NOT NULL DEFAULT ' ',
  defutuse04 numeric NOT NULL DEFAULT 0,
  deupmj numeric(6) NOT NULL DEFAULT 0,
  deupmt numeric NOT NULL DEFAULT 0,
  depid char(10) NOT NULL DEFAULT ' ',
  deuser char(10) NOT NULL DEFAULT ' ',
  dejobn char(10) NOT NULL DEFAULT ' ',
  PRIMARY KEY (deevntname, deevntsname)
);

-- The spec source "Central Objects" reads the same spec tables without the package's name, in the
-- data source of the path code (F00942 EMDATS: JDEPATH in System - Local).
CREATE TABLE IF NOT EXISTS jde.f98710 (LIKE jde.f98710specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98711 (LIKE jde.f98711specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98712 (LIKE jde.f98712specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98713 (LIKE jde.f98713specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98720 (LIKE jde.f98720specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98740 (LIKE jde.f98740specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98741 (LIKE jde.f98741specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98750 (LIKE jde.f98750specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98751 (LIKE jde.f98751specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98743 (LIKE jde.f98743specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98760 (LIKE jde.f98760specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98761 (LIKE jde.f98761specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98762 (LIKE jde.f98762specpkg INCLUDING DEFAULTS);
CREATE TABLE IF NOT EXISTS jde.f98770 (LIKE jde.f98770specpkg INCLUDING DEFAULTS);

-- F98306, the texts of the processing option templates (POTEXT: tab titles, item labels and
-- comments by template, type, item and sequence number, language), which Generate > Reports reads
-- for the prompts of the reports' templates; the package's and the central one, no rows.
CREATE TABLE IF NOT EXISTS jde.f98306specpkg (
  ptobnm char(10) DEFAULT ' ',
  ptpotp char(1) DEFAULT ' ',
  ptitnum numeric DEFAULT 0,
  ptsqnum numeric DEFAULT 0,
  ptlngp char(2) DEFAULT ' ',
  ptcrtu char(10) DEFAULT ' ',
  ptupmj numeric(6) DEFAULT 0,
  pttday numeric DEFAULT 0,
  ptpgtx char(10) DEFAULT ' ',
  ptgkey char(10) DEFAULT ' ',
  pthelpid1 numeric DEFAULT 0,
  pthfname char(32) DEFAULT ' ',
  ptpotx char(254) DEFAULT ' '
);
CREATE TABLE IF NOT EXISTS jde.f98306 (LIKE jde.f98306specpkg INCLUDING DEFAULTS);

CREATE TABLE IF NOT EXISTS jde.f9200 (
  frdtai char(10) NOT NULL,
  frsy char(4) NOT NULL DEFAULT ' ',
  frsyr char(4) NOT NULL DEFAULT ' ',
  frgg char(1) NOT NULL DEFAULT ' ',
  PRIMARY KEY (frdtai)
);

CREATE TABLE IF NOT EXISTS jde.f9203 (
  frdtai char(10) NOT NULL,
  frlngp char(2) NOT NULL,
  frsyr char(5) NOT NULL,
  frscrn char(10) NOT NULL,
  frdsca char(40) NOT NULL DEFAULT ' ',
  PRIMARY KEY (frdtai, frlngp, frsyr, frscrn)
);

CREATE TABLE IF NOT EXISTS jde.f9210 (
  frdtai char(10) NOT NULL,
  frclas char(10) NOT NULL DEFAULT ' ',
  frdtat char(1) NOT NULL DEFAULT ' ',
  frdtas numeric NOT NULL DEFAULT 0,
  frdtad numeric NOT NULL DEFAULT 0,
  frdval char(40) NOT NULL DEFAULT ' ',
  frcdec char(1) NOT NULL DEFAULT ' ',
  frnnix numeric NOT NULL DEFAULT 0,
  frnsy char(4) NOT NULL DEFAULT ' ',
  frowdi char(40) NOT NULL DEFAULT ' ',
  frowtp char(2) NOT NULL DEFAULT ' ',
  frcntt char(1) NOT NULL DEFAULT ' ',
  frscfg char(1) NOT NULL DEFAULT ' ',
  fruper char(1) NOT NULL DEFAULT ' ',
  fralbk char(1) NOT NULL DEFAULT ' ',
  frower char(6) NOT NULL DEFAULT ' ',
  froer1 char(40) NOT NULL DEFAULT ' ',
  froer2 char(40) NOT NULL DEFAULT ' ',
  frowdr char(6) NOT NULL DEFAULT ' ',
  frodr1 char(40) NOT NULL DEFAULT ' ',
  frbfdn char(32) NOT NULL DEFAULT ' ',
  frbfen char(32) NOT NULL DEFAULT ' ',
  frsfmn char(10) NOT NULL DEFAULT ' ',
  PRIMARY KEY (frdtai)
);

CREATE TABLE IF NOT EXISTS jde.f9865 (
  swfmnm char(10) NOT NULL,
  swobnm char(10) NOT NULL DEFAULT ' ',
  swsy char(4) NOT NULL DEFAULT ' ',
  swfmpt char(4) NOT NULL DEFAULT ' ',
  swhelpid1 bigint NOT NULL DEFAULT 0,
  PRIMARY KEY (swfmnm)
);

CREATE TABLE IF NOT EXISTS jde.f983051 (
  vrpid char(10) NOT NULL,
  vrvers char(10) NOT NULL,
  vrjd char(50) NOT NULL DEFAULT ' ',
  vrexcl char(1) NOT NULL DEFAULT ' ',
  vruser char(10) NOT NULL DEFAULT ' ',
  vrvcd numeric(6) NOT NULL DEFAULT 0,
  vrved numeric(6) NOT NULL DEFAULT 0,
  vropcr char(1) NOT NULL DEFAULT ' ',
  vrvlistmode numeric NOT NULL DEFAULT 0,
  vrvertxtid numeric NOT NULL DEFAULT 0,
  vrchkoutsts char(1) NOT NULL DEFAULT ' ',
  vrchkoutdat numeric(6) NOT NULL DEFAULT 0,
  vrusr0 char(10) NOT NULL DEFAULT ' ',
  vrvrsavail char(1) NOT NULL DEFAULT ' ',
  vrenhv char(10) NOT NULL DEFAULT ' ',
  vrmkey char(15) NOT NULL DEFAULT ' ',
  vrpodata bytea,
  vrdstnm char(10) NOT NULL DEFAULT ' ',
  vrvcc1 char(3) NOT NULL DEFAULT ' ',
  vrvcc2 char(3) NOT NULL DEFAULT ' ',
  vrvcc3 char(3) NOT NULL DEFAULT ' ',
  vrvcc4 char(3) NOT NULL DEFAULT ' ',
  vrvcc5 char(3) NOT NULL DEFAULT ' ',
  vrfrmtstr char(254) NOT NULL DEFAULT ' ',
  PRIMARY KEY (vrpid, vrvers)
);

-- F00941, the path code of each environment (JDEOPT32: JDEPATH), and F9861, the objects of each
-- path code (none: no audit table F9500001, so auditing is off), which the audit check of a spec
-- write and the object librarian lookup of a package's tables read. A form's page asks the release
-- of the session's environment (AppsReleaseInfo, e.g. EURContext.isEnabledAppRelease), which must be
-- one of the releases the code knows: JDEOPT32 runs release E910.
CREATE TABLE IF NOT EXISTS jde.f00941 (
  lmll char(10) NOT NULL,
  lmrls char(10) NOT NULL DEFAULT ' ',
  lmpathcd char(10) NOT NULL DEFAULT ' ',
  lmenhv01 char(4) NOT NULL DEFAULT ' ',
  PRIMARY KEY (lmll)
);

INSERT INTO jde.f00941 (lmll, lmrls, lmpathcd)
VALUES ('JDEOPT32', 'E910', 'JDEPATH')
ON CONFLICT DO NOTHING;

-- F00942, the path code master: JDEPATH's spec data source (EMDATS), where "Central Objects" reads
-- the spec tables without a package suffix, and its kind (EMDBSY, '0': not XML, so "Default Spec
-- Files" finds its package in spec.ini [SPEC LOCATIONS] beside the generator's jas.ini, and the
-- serialized specs are not generated on demand).
CREATE TABLE IF NOT EXISTS jde.f00942 (
  empathcd char(10) NOT NULL,
  emdl01 char(30) NOT NULL DEFAULT ' ',
  emmkey char(15) NOT NULL DEFAULT ' ',
  emsershp char(254) NOT NULL DEFAULT ' ',
  emstce char(1) NOT NULL DEFAULT ' ',
  emmrgopt char(1) NOT NULL DEFAULT ' ',
  emrls char(10) NOT NULL DEFAULT ' ',
  emjdedbtyp char(3) NOT NULL DEFAULT ' ',
  emdats char(30) NOT NULL DEFAULT ' ',
  eminspar char(10) NOT NULL DEFAULT ' ',
  emuncflg char(1) NOT NULL DEFAULT ' ',
  empid char(10) NOT NULL DEFAULT ' ',
  emuser char(10) NOT NULL DEFAULT ' ',
  emupmj numeric(6) NOT NULL DEFAULT 0,
  emupmt numeric NOT NULL DEFAULT 0,
  emdbsy char(1) NOT NULL DEFAULT ' ',
  PRIMARY KEY (empathcd)
);

INSERT INTO jde.f00942 (empathcd, emdl01, emrls, emdats, emdbsy)
VALUES ('JDEPATH', 'Generator path code', 'E910', 'System - Local', '0')
ON CONFLICT DO NOTHING;

-- The object librarian of a package's table (its description and column prefix in F9860) is found
-- through the OCM row of F9860 in the environments of the path code.
INSERT INTO jde.f986101 (omenhv, omobnm, omdatp, omugrp, omstso, omfuno)
VALUES ('JDEOPT32', 'F9860', 'System - Local', '*PUBLIC', 'AV', 'TBLE')
ON CONFLICT DO NOTHING;

CREATE TABLE IF NOT EXISTS jde.f9861 (
  siobnm char(10) NOT NULL,
  sipathcd char(10) NOT NULL,
  sistce char(1) NOT NULL DEFAULT ' ',
  PRIMARY KEY (siobnm, sipathcd)
);
