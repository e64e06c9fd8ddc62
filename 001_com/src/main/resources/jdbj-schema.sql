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
