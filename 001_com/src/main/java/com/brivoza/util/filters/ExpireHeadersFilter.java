/*
 * Servlet filter that adds Expires and Cache-Control headers to every response before passing it
 * down the chain. init computes both header strings once from the OWWEB property
 * CacheStaticContentDays, given 30 as the default argument; doFilter reuses them and destroy
 * clears them. The Expires date is fixed when init runs and does not advance afterwards.
 */
package com.brivoza.util.filters;

import com.brivoza.system.lib.JdeProperty;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

public class ExpireHeadersFilter implements Filter
{
	// Instance Members
	private boolean mEnableCache = false;	
	private String expireDate = null;
	private String cacheControl = null;
	
		
	/* (non-Javadoc)
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
    public void doFilter(ServletRequest reqOrig, ServletResponse resOrig, FilterChain chain) 
        throws IOException, ServletException
    {	
        HttpServletResponse res = (HttpServletResponse)resOrig;
        
        if( mEnableCache == true )
        {
	        // addHeader appends, so values set earlier for the same header stay alongside these.
	        res.addHeader("Expires", expireDate);
	        res.addHeader("Cache-Control", cacheControl );
        }
        chain.doFilter(reqOrig, res);
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig config) 
	{        
		int cacheDays = JdeProperty.getProperty("OWWEB","CacheStaticContentDays", 30 );
		// For example, 30 days gives 30*86400 = 2592000 seconds; zero or negative days leaves
		// caching disabled, and days above 24855 overflow int.
		int cacheSeconds = (cacheDays * 60 * 60 * 24);
		
		if( cacheSeconds > 0 )
		{
			mEnableCache = true;
			System.out.println("Expire Headers Filter Enabled for " + cacheDays + " Days." );	
			
			GregorianCalendar td = new GregorianCalendar();
			td.add(Calendar.SECOND, cacheSeconds);	
			// HTTP date format, rendered in GMT.
			SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			expireDate = sdf.format(td.getTime());
	        
	        StringBuffer sbcc = new StringBuffer(50);
	        // For example, 30 days yields "public, max-age=2592000, s-maxage=2592000".
	        sbcc.append("public, max-age=");
	        sbcc.append(cacheSeconds);
	        sbcc.append(", s-maxage=");
	        sbcc.append(cacheSeconds);
	        cacheControl = sbcc.toString();
	        
	        System.out.println("Cache-Control Filter Enabled using '" + cacheControl + "'" );
		}			
	}
    
    public void destroy()
    {
    	expireDate = null;
    	cacheControl = null;
    	mEnableCache = false;
    }

}
