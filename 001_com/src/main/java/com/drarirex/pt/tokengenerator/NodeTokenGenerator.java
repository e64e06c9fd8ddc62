package com.drarirex.pt.tokengenerator;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IniFileLoader;
import com.drarirex.base.TokenGenerator;
import com.drarirex.base.TokenGeneratorException;
import com.drarirex.base.TokenGeneratorFactory;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Issues the single sign-on token of a user whom a trusted front end (portal, SSO server) has
 * already authenticated, as the trusted node of TokenGen.ini [TOKEN GENERATOR] (NodeName,
 * NodePassword). The token is the Base64 text of "node|user|issued millis|signature", the
 * signature being the HMAC-SHA256 of "node|user|issued millis" keyed with the node password, so a
 * security server that knows the node can check it.
 */
public class NodeTokenGenerator implements TokenGenerator
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(NodeTokenGenerator.class);

    private final String mNode;

    private final String mPassword;

    /**
     * NodeName and NodePassword are read once, at construction. A missing key leaves its field
     * null, and generateToken then refuses to issue.
     */
    public NodeTokenGenerator() throws Exception
    {
        Map settings = IniFileLoader.load(TokenGeneratorFactory.SETTINGS).getSection(TokenGeneratorFactory.SECTION);
        mNode = (String) settings.get("NodeName");
        mPassword = (String) settings.get("NodePassword");
    }

    public String generateToken(String user, Locale locale) throws TokenGeneratorException
    {
        // An empty password is refused too, because SecretKeySpec rejects an empty key.
        if (mNode == null || mPassword == null || mPassword.length() == 0)
        {
            throw new TokenGeneratorException("TokenGen.ini names no trusted node (NodeName, NodePassword)");
        }
        try
        {
            // For node "N1", user "jdoe" and 1234 millis this gives "N1|jdoe|1234". The token is
            // then the Base64 of "N1|jdoe|1234|" followed by the Base64 signature.
            String content = mNode + "|" + user + "|" + System.currentTimeMillis();
            // A Mac is created for every call, because Mac objects hold state between init and
            // doFinal.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mPassword.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
            if (sE1Logger.isDebug())
            {
                sE1Logger.debug(JdeLogComponent.MAF, "Token issued for " + user + " as node " + mNode, null, null, null);
            }
            return Base64.getEncoder().encodeToString((content + "|" + signature).getBytes(StandardCharsets.UTF_8));
        }
        catch (Exception e)
        {
            // Algorithm and key failures are wrapped with the user's name. The password is not put
            // in the message.
            throw new TokenGeneratorException("The token of " + user + " could not be signed", e);
        }
    }
}
