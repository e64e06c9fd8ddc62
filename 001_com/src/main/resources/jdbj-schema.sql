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
-- know that a table named in SQL is EnterpriseOne data (SIFUNO 'TBLE'); rows for the tables here.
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
