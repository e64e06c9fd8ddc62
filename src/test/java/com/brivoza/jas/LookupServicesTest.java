package com.brivoza.jas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivoza.base.install.JDEPackageInfo;
import com.brivoza.base.spec.BSFNBLCSpec;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DSItem;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.jas.net.JASNetURLDispatcher;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.LoginResponse;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetConstants;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.NetRequestCarrier;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.system.kernel.BSFNData;
import com.brivoza.system.kernel.CallObject;
import com.brivoza.system.kernel.CallObjectErrorList;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.runtime.base.WebCodeLevel;
import com.brivoza.runtime.generator.GeneratorPackageGenerationTest;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.system.security.UserOCMContextSession;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.castorAccess.tableConversion.TCBuilderCbImpl;

import java.io.File;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.entserver.EntServerStandIn;

/**
 * The server components the web client calls after its sign-on, through NetManager and the
 * webapp's ServletProxy, with the enterprise server stand-in at jas.ini's [JDENET] port and rows of
 * the test on the database host (.ci/start-postgres): a UDC text (JDEUDCText), a column title
 * (JDEOWDirect.getDDText: the enterprise server's, or F9202's with [SERVER] enableJargon), a company
 * and its currency (JDEQueries), a business function (JDEOWDirect, CallObject to the enterprise
 * server), a Java business function run in the web server as table event rules call it, and
 * report submissions.
 */
public class LookupServicesTest
{
    private static final String[] ROWS = {
        "INSERT INTO jde.f0005 (drsy, drrt, drky, drdl01) VALUES ('55', 'LT', 'ABC', 'Lookup test code')",
        "INSERT INTO jde.f0010 (ccco, cccrcd) VALUES ('55501', 'EUR')",
        "INSERT INTO jde.f9202 (frdtai, frlngp, frsyr, frdscr, frch1, frch2) VALUES ('55LT', '  ', ' ', 'Lookup item', 'Lookup', 'Title')" };
    private static final String[] CLEAN = {
        "DELETE FROM jde.f0005 WHERE drsy = '55' AND drrt = 'LT'", "DELETE FROM jde.f0010 WHERE ccco = '55501'",
        "DELETE FROM jde.f9202 WHERE frdtai = '55LT'",
        "DELETE FROM jde.f989999 WHERE wboid LIKE '%D55LT%' OR wboid LIKE '%LookupTestFunction%'" };

    private static final String[] REPORT_CLEAN = { "DELETE FROM jde.f9860 WHERE siobnm = 'R55T34'",
        "DELETE FROM jde.f983051 WHERE vrpid = 'R55T34'", "DELETE FROM jde.f98761specpkg WHERE rsobnm = 'R55T34'",
        "DELETE FROM jde.f989999 WHERE wboid LIKE '%-R55T34%'", "DELETE FROM jde.f986110 WHERE jcpid = 'R55T34'" };

    private String netPort;
    private EntServerStandIn enterpriseServer;
    private Connection db;
    private Server server;
    private JASNetURLDispatcher client;
    private NetConnection connection;

    /** The enterprise server stand-in on a free port (jas.ini's [JDENET] port), the webapp in Jetty. */
    @Before
    public void startHosts() throws Exception
    {
        ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int port = probe.getLocalPort();
        probe.close();
        netPort = String.valueOf(JdeProperty.getProperty("JDENET", "serviceNameConnect", 6003));
        JdeProperty.setProperty("JDENET", "serviceNameConnect", String.valueOf(port));
        enterpriseServer = new EntServerStandIn(port);
        enterpriseServer.start();
        db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:"
            + System.getProperty("jdb.pg.port", "55432") + "/jde", "jde", "jde");
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext webapp = new WebAppContext("001_com/src/main/webapp", "/jde");
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        client = new JASNetURLDispatcher("127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort());
    }

    @After
    public void stopHosts() throws Exception
    {
        if (connection != null)
            connection.logout();
        server.stop();
        enterpriseServer.stop();
        JdeProperty.setProperty("JDENET", "serviceNameConnect", netPort);
        db.close();
    }

    @Test(timeout = 120000)
    public void clientCallsAnswerFromTheDatabaseHostAndTheEnterpriseServer() throws Exception
    {
        try
        {
            update(db, CLEAN);
            update(db, ROWS);

            // the sign-on: an empty password is refused, the right one gives a session
            LoginResponse refused = (LoginResponse) NetConnection.createNetConnection(client, "JDE", "", "JDEOPT32", "*ALL");
            assertEquals(Integer.valueOf(-1), refused.get("Status"));
            assertEquals(Integer.valueOf(340), refused.get("ErrorMsg"));
            connection = (NetConnection) NetConnection.createNetConnection(client, "JDE", "jdetest1", "JDEOPT32", "*ALL");
            NetManager nm = new NetManager(connection);

            // UDC text of F0005; a code that is not there has none
            Hashtable udc = new Hashtable();
            udc.put("SY", "55");
            udc.put("RT", "LT");
            udc.put("KY", "ABC");
            assertEquals("Lookup test code", nm.getUDCText(udc).trim());
            udc.put("KY", "ABD");
            assertNull(nm.getUDCText(udc));

            // column title: the enterprise server's kernel (OCM's UBE server), whose stand-in knows no
            // texts; with [SERVER] enableJargon the row of F9202, none for an item without one
            assertEquals("", nm.getColTitle("55LT", " ", "  "));
            JdeProperty.setProperty("SERVER", "enableJargon", "TRUE");
            try
            {
                String[] title = ((String) nm.getColTitle("55LT", " ", "  ")).split("\n");
                assertEquals("Lookup", title[0].trim());
                assertEquals("Title", title[1].trim());
                assertEquals("Lookup item", ((String) nm.getRowDescription("55LT", " ", "  ")).trim());
                assertNull(nm.getColTitle("55LU", " ", "  "));
            }
            finally
            {
                JdeProperty.setProperty("SERVER", "enableJargon", "FALSE");
            }

            // a company and its currency from F0010; a company that is not there has no row
            Hashtable company = new Hashtable();
            company.put("CO", "55501");
            JASResultSet rows = (JASResultSet) ((JASResponse) nm.callTableIO("F0010", NetConstants.TABLESELECT, 0L, company,
                NetManager.SYNC, null)).getData();
            assertEquals(1, rows.getRows());
            assertEquals("EUR", rows.getValue(0, "CRCD").toString().trim());
            company.put("CO", "55502");
            assertEquals(0, ((JASResultSet) ((JASResponse) nm.callTableIO("F0010", NetConstants.TABLESELECT, 0L, company,
                NetManager.SYNC, null)).getData()).getRows());

            // a business function, its data structure and business logic specs stored through
            // JDEORB as the generator stores them: the enterprise server stand-in hands the data
            // back with return code 2; a function without specs gets the server's error
            Vector items = new Vector();
            items.add(new DSItem(1, "CO", 5, 2, DSItem.IOTYPE_INPUT, false));
            items.add(new DSItem(2, "CRCD", 3, 2, DSItem.IOTYPE_OUTPUT, false));
            nm.putSpec(new SpecReference("D55LT", SpecType.BSFNUBE_DSTR), "DEFAULT", "  ",
                new PObject("DEFAULT", "D55LT", "  ", 10, new DSTemplate2("D55LT", "c5c3", 2, items)));
            nm.putSpec(new SpecReference("LookupTestFunction", SpecType.BLC), "DEFAULT", "  ",
                new PObject("DEFAULT", "LookupTestFunction", "  ", 17, new BSFNBLCSpec("CALLBSFN", "B55LT", "D55LT")));
            Hashtable data = new Hashtable();
            data.put(new Long(1), "55501");
            OWResponse answer = (OWResponse) nm.callBusinessFunction("LookupTestFunction", "D55LT", data, 0, NetManager.SYNC,
                null, false);
            assertEquals(2, answer.getBSFNReturnCode());
            assertEquals("55501", ((Hashtable) answer.getData()).get(new Long(1)).toString().trim());
            try
            {
                nm.callBusinessFunction("LookupTestNoFunction", "D55LU", new Hashtable(), 0, NetManager.SYNC, null, false);
                fail("a business function without specs answered");
            }
            catch (JASServiceException e)
            {
                assertEquals("JASERR", e.getErrorItems()[0].getSZError());
            }

            // a Java business function (BusinessMethodCatalog.xml) runs in the web server when a
            // table event rule calls it, with a spec map, on the session's user environment: its
            // company lookup reads F0010 in the session the business logic container sets on the
            // thread: a company that has a row answers its currency, one that is not there is the
            // function's error 0002 on szCompany
            UserSession session = ((UserManager) ServletProxyInstance.getInstance().getServerComponent(
                "com.brivoza.jas.UserManager")).getUserSession(new Long(connection.getSessionID()));
            Hashtable values = new Hashtable();
            values.put(new Long(1), "55501");
            CallObjectErrorList errors = retrieveCompanyCurrencyCode(session, values);
            assertEquals(0, errors.getBSFNErrorCode());
            assertEquals("EUR", values.get(new Long(2)));
            values.put(new Long(1), "55502");
            errors = retrieveCompanyCurrencyCode(session, values);
            assertEquals(2, errors.getBSFNErrorCode());
            assertEquals("0002", errors.getItem(0).getDDItem());
            assertEquals(1, errors.getItem(0).getErrorID());

            // a data dictionary item with a UDC edit rule: a code of F0005 gives its text, for a user
            // without display preferences (F00921); a numeric value is checked as its text, and a
            // code that F0005 lacks is error 317
            DDInfo udcItem = new DDInfo();
            udcItem.setAS400EditRule("UDC");
            udcItem.setAS400EditParm1("55");
            udcItem.setAS400EditParm2("LT");
            StringBuffer text = new StringBuffer();
            assertTrue(DDValidation.validate(udcItem, "ABC", text, new Vector(), session));
            assertEquals("Lookup test code", text.toString().trim());
            Vector udcErrors = new Vector();
            assertFalse(DDValidation.validate(udcItem, new BigDecimal("5"), new StringBuffer(), udcErrors, session));
            assertEquals(1, udcErrors.size());
        }
        finally
        {
            update(db, CLEAN);
        }
    }

    /**
     * A client session that times out without a login context (the cache group's cleanup pass
     * hands it to disposeByTimeout) leaves the user manager, its user environment freed.
     */
    @Test(timeout = 120000)
    public void timedOutClientSessionIsDisposedOnce() throws Exception
    {
        connection = (NetConnection) NetConnection.createNetConnection(client, "JDE", "jdetest1", "JDEOPT32", "*ALL");
        UserManager users = (UserManager) ServletProxyInstance.getInstance().getServerComponent("com.brivoza.jas.UserManager");
        UserSession session = users.getUserSession(new Long(connection.getSessionID()));
        session.disposeByTimeout();
        assertNull(users.getUserSession(new Long(connection.getSessionID())));
        assertNull(session.getUserEnv());
    }

    /** The generator's code level check (JDEORB.checkJavaObjectVersion) reads its code level object only. */
    @Test(timeout = 120000)
    public void codeLevelCheckReadsTheCodeLevelObjectOnly() throws Exception
    {
        connection = (NetConnection) NetConnection.createNetConnection(client, "JDE", "jdetest1", "JDEOPT32", "*ALL");
        NetManager nm = new NetManager(connection);
        assertTrue(nm.checkJavaObjectVersion(Statics.obj2binary(new WebCodeLevel(), false)));
        assertFalse(nm.checkJavaObjectVersion(Statics.obj2binary(new File("code.level"), false)));
    }

    /**
     * Reports submitted from a signed-on session (NetManager.callLaunchUBE, as a report
     * interconnect event rule calls it) to the enterprise server stand-in: each gets a job number
     * of its own, F986110 on the database host holds the jobs for the user, and the session's
     * recent reports see the change.
     */
    @Test(timeout = 120000)
    public void submittedReportsGetJobNumbersAndReachTheRecentReports() throws Exception
    {
        int[] jobs = new int[2];
        try
        {
            connection = (NetConnection) NetConnection.createNetConnection(client, "JDE", "jdetest1", "JDEOPT32", "*ALL");
            NetManager nm = new NetManager(connection);
            RecentReportsInfo recentReports = ((UserManager) ServletProxyInstance.getInstance().getServerComponent(
                "com.brivoza.jas.UserManager")).getUserSession(new Long(connection.getSessionID())).getRecentReportsInfo();
            recentReports.makeDataCurrent(false);
            recentReports.clearNewDataWaitingFlag();

            // the first launch of the server reads F986163, a user without a job queue F986130;
            // each launch is a job of its own
            String[] reports = { "R55RS1", "R55RS2" };
            for (int i = 0; i < reports.length; i++)
            {
                Hashtable launch = new Hashtable();
                launch.put("REPORT_NAME", reports[i]);
                launch.put("VERSION_NAME", "XJDE0001");
                launch.put("PROCESS_TYPE", "1");
                launch.put("PRINT_PREVIEW", "1");
                OWResponse answer = (OWResponse) nm.callLaunchUBE(launch, -1);
                jobs[i] = ((Integer) answer.getUBEResponse().get("UBE_JOB_NUMBER")).intValue();
                assertTrue("job number " + jobs[i], jobs[i] > 0);
            }
            assertNotEquals(jobs[0], jobs[1]);
            for (int i = 0; i < reports.length; i++)
            {
                PreparedStatement job = db.prepareStatement("SELECT jcuser, jcpid FROM jde.f986110 WHERE jcjobnbr = ?");
                job.setInt(1, jobs[i]);
                ResultSet row = job.executeQuery();
                assertTrue(row.next());
                assertEquals("JDE", row.getString(1).trim());
                assertEquals(reports[i], row.getString(2).trim());
                job.close();
            }

            // the recent-reports timer's read sees the new jobs once, for the next form page
            recentReports.makeDataCurrent(false);
            assertTrue(recentReports.isNewDataWaiting());
            recentReports.clearNewDataWaitingFlag();
            recentReports.makeDataCurrent(false);
            assertFalse(recentReports.isNewDataWaiting());
        }
        finally
        {
            PreparedStatement clean = db.prepareStatement("DELETE FROM jde.f986110 WHERE jcjobnbr IN (?, ?)");
            clean.setInt(1, jobs[0]);
            clean.setInt(2, jobs[1]);
            clean.executeUpdate();
        }
    }

    /** Answers a GET (post null) or a POST of the web client's session (its cookie in session[0]). */
    private String web(String[] session, String path, String post) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(client.getHostURL(), "/jde/" + path).openConnection();
        c.setInstanceFollowRedirects(false);
        if (session[0] != null)
            c.setRequestProperty("Cookie", session[0]);
        if (post != null)
        {
            c.setDoOutput(true);
            c.getOutputStream().write(post.getBytes("UTF-8"));
        }
        c.getResponseCode();
        if (c.getHeaderField("Set-Cookie") != null)
            session[0] = c.getHeaderField("Set-Cookie").split(";")[0];
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /**
     * Two versions of a report generated by Generate > Reports from the package (a table conversion,
     * which runs without the printer selection), submitted from a signed-on web session as system
     * event 514 with the RID of its launcher page: each is a job of its own with its F986110 row.
     */
    @Test(timeout = 180000)
    public void webClientSubmitsEachVersionOfAGeneratedReport() throws Exception
    {
        String[] versions = { "XJDE0001", "XJDE0002" };
        JDESpecRepository rep = JDESpecManager.getSingleton().connectToRemote(
            new UserLoginInfo("JDE", "jdetest1", "JDEOPT32", "*ALL"), new JDEPackageInfo("SPECPKG", "System - Local"));
        try
        {
            update(db, new String[] { REPORT_CLEAN[0], REPORT_CLEAN[1],
                "INSERT INTO jde.f9860 (siobnm, simd, sisy, sifuno, siolcd04) VALUES ('R55T34', 'Web Test Report', '55', 'UBE', '5')",
                "INSERT INTO jde.f983051 (vrpid, vrvers, vrjd) VALUES ('R55T34', 'XJDE0001', 'One'), ('R55T34', 'XJDE0002', 'Two')" });
            SpecAccessWrite rda = (SpecAccessWrite) rep.getSpecAccess(JdeSpecType.RDASPEC);
            rda.insert(GeneratorPackageGenerationTest.report("R55T34", "+", new TCBuilderCbImpl().buildRDARecord()));
            GeneratorPackageGenerationTest.reportRecords(rda, "R55T34", "QT34", new String[] { "+", versions[0], versions[1] });
            GeneratorModel model = new GeneratorModel();
            model.setPackageNames("SPECPKG", "System - Local");
            model.setGenerateReportBy(1);
            model.setReportName("R55T34");
            model.setVersionName("");
            model.setCurrentAction("Reports");
            GeneratorPackageGenerationTest.connect(model).startGeneration(model, null);

            String[] session = new String[1];
            web(session, "E1VirtualClient.mafService", "User=JDE&Password=jdetest1&Environment=JDEOPT32&Role=*ALL");
            String page = web(session, "Login.mafService", null);
            String rid = page.substring(page.indexOf("NAME=RID VALUE=\"") + 16).split("\"")[0];
            for (int i = 0; i < versions.length; i++)
                web(session, "E1VirtualClient.mafService", "sysEvent=514&Type=UBE&AppID=R55T34&Version=" + versions[i] + "&RID=" + rid);
            PreparedStatement jobs = db.prepareStatement("SELECT jcjobnbr, jcvers, jcuser FROM jde.f986110 WHERE jcpid = 'R55T34' ORDER BY jcjobnbr");
            ResultSet row = jobs.executeQuery();
            for (int i = 0; i < versions.length; i++)
            {
                assertTrue(versions[i], row.next());
                assertEquals(versions[i], row.getString(2).trim());
                assertEquals("JDE", row.getString(3).trim());
            }
            assertFalse(row.next());
            jobs.close();
            // both sessions signed off (the web one in the background) leave no user online
            web(session, "servlet/com.brivoza.services.login.LogoutServlet", null);
            model.getNetManager().getNetConnection().logout();
            NetRequestCarrier[] count = { new NetRequestCarrier("com.brivoza.jas.UserManager", "getNumOnlineUsers", new Object[0]) };
            for (int i = 0; i < 100 && !new Integer(0).equals(client.dispatch(0L, count)[0]); i++)
                Thread.sleep(100);
        }
        finally
        {
            update(db, REPORT_CLEAN);
            rep.close();
        }
    }

    /** Calls the Java business function as a table event rule does, on the data of D0000128. */
    private static CallObjectErrorList retrieveCompanyCurrencyCode(UserSession session, Hashtable values) throws Exception
    {
        Vector fields = new Vector();
        String[] names = { "CO", "CRCD", "CRYR", "CRYP" };
        for (int i = 0; i < names.length; i++)
            fields.add(new DSItem(i + 1, names[i], i < 2 ? 5 : 1, i < 2 ? 2 : 1, DSItem.IOTYPE_INANDOUT, false));
        CallObject call = new CallObject(session.getUserEnv(), null, "RetrieveCompanyCurrencyCode", "B0000128", "",
            new BSFNData(new DSTemplate2("D0000128", "c5c5cc", 4, fields), values), null);
        call.setSpecMap(new SerializedSpecMap(new UserOCMContextSession(session), session.getSpecConnection(),
            JDBBootstrapCaches.getBootstrapSpecCache()));
        return call.execute();
    }

    private static void update(Connection db, String[] statements) throws Exception
    {
        for (int i = 0; i < statements.length; i++)
        {
            PreparedStatement statement = db.prepareStatement(statements[i]);
            statement.executeUpdate();
            statement.close();
        }
    }
}
