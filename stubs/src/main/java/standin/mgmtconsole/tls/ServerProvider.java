/*
 * Stand-in for the server side of the JMXMP "TLS" profile (the JMX remote optional package's
 * TLSServerHandler) on JDK 15 and later: after the handshake that handler reads the client's
 * certificates through SSLSession.getPeerCertificateChain, which these JDKs no longer implement
 * (UnsupportedOperationException), so no TLS connection opens. This one does the same handshake
 * with the same settings and reads them through getPeerCertificates. A JMXMP connector server
 * takes it for the profile "TLS" when its environment or the system property
 * jmx.remote.profile.provider.pkgs names standin.mgmtconsole.
 */
package standin.mgmtconsole.tls;

import com.sun.jmx.remote.generic.ProfileServer;
import com.sun.jmx.remote.generic.ProfileServerProvider;
import com.sun.jmx.remote.opt.security.TLSServerHandler;
import com.sun.jmx.remote.socket.SocketConnectionIf;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.management.remote.generic.MessageConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.auth.Subject;

public class ServerProvider implements ProfileServerProvider
{
    public ProfileServer createProfile(String profile, Map environment)
    {
        return new TLSServerHandler(profile, environment)
        {
            private MessageConnection mConnection;
            private Subject mSubject;

            public void initialize(MessageConnection connection, Subject subject) throws IOException
            {
                super.initialize(connection, subject);
                mConnection = connection;
                mSubject = subject;
            }

            public Subject activate() throws IOException
            {
                ts.startHandshake();
                try
                {
                    X509Certificate client = (X509Certificate) ts.getSession().getPeerCertificates()[0];
                    if (mSubject == null)
                        mSubject = new Subject();
                    mSubject.getPrincipals().add(client.getSubjectX500Principal());
                }
                catch (SSLPeerUnverifiedException anonymous)
                {
                    // no client authentication (the anonymous cipher suites send no certificate)
                }
                ((SocketConnectionIf) mConnection).setSocket(ts);
                return mSubject;
            }
        };
    }
}
