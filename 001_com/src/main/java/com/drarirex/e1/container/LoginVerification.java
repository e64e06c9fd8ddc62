/*
 * Answers a login check with a small JSON body whose loggedIn value is "true" or "false".
 */
package com.drarirex.e1.container;

import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginException;

import java.io.IOException;
import java.io.PrintWriter;

public class LoginVerification extends MafletService {


	@Override
	public void service(MafletServiceRequest request,
			MafletServiceResponse response) throws MafletException, IOException {
		PrintWriter out = response.getWriter();
		try{
			// The reply depends only on whether this call throws LoginException; a return without
			// it counts as logged in.
			Login.quickProcessLogin(request.getSession());
			out.flush();
			out.write("{\"loggedIn\":\"true\"}");
		} catch (LoginException le){
			out.write("{\"loggedIn\":\"false\"}");
		}
		out.close();
	}

}
