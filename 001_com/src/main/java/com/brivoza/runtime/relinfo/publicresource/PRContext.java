/*
 * Supplies the related-information context for plain web-page links, reported as product code 3;
 * these links need no login, so most product hooks return constant null, false or true values. A
 * link's URL is built from its PRUrlInfo: as a generic template whose dynamic parts are filled
 * from the current form's key values, or, when isOBIEE() holds, as a report or dashboard URL from
 * BIControlRenderer with prompt filters. Deleting and updating links run inside a Transaction that
 * commits only after the cross-reference change, the object change and both cache resets succeed.
 * filterBySecurity drops links bound to fields that are not enabled, and renderURLTemplates emits
 * the stored templates as script calls.
 */
package com.brivoza.runtime.relinfo.publicresource;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.StringEncoder;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.runtime.base.BIConnectionInfo;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.InspectFrame;
import com.brivoza.runtime.relinfo.RIContext;
import com.brivoza.runtime.relinfo.RICredential;
import com.brivoza.runtime.relinfo.RILink;
import com.brivoza.runtime.relinfo.RIMethod;
import com.brivoza.runtime.relinfo.RIObjInfo;
import com.brivoza.runtime.relinfo.RIScript;
import com.brivoza.runtime.relinfo.RIXRefManager;
import com.brivoza.runtime.relinfo.URLComponent;
import com.brivoza.runtime.relinfo.URLTemplatePart;
import com.brivoza.runtime.vtcomponent.BIControlRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.softcoding.SoftCodingConnectionInfo;
import com.drarirex.e1.container.MafletServiceRequest;

import java.util.ArrayList;

public class PRContext extends RIContext
{
    /**
     * Logs under RIContext's class name rather than this class's name.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(RIContext.class.getName());

    private static final String PRODUCT_DB_KEY = "GENERICURL";
    
    /**
     * URL templates loaded on the first renderURLTemplates call and reused afterwards by this
     * instance.
     */
    private ArrayList mURLTemplates = null;
       
    
    
    public PRContext(LoginEnvironment e)
    {
        super(e);
    }

    public int getProdCode()
    {
        return 3;
    }

    public String getProdDBKey()
    {
        return PRODUCT_DB_KEY;
    }

    public String getProdDisplayName()
    {
        return getE1Context().getBundleString("RI_GERNIC_URL", "Webpage");
    }

    public String getProdObjectName()
    {
        return getProdDisplayName();
    }

    /**
     * There is no soft-coding key, user, password or connection info, because web-page links carry
     * no product login.
     */
    protected String getSoftCodeKey()
    {
        return null;
    }

    public String getUser()
    {
        return null;
    }

    public String getPassword()
    {
        return null;
    }

    public SoftCodingConnectionInfo getConnectionInfo()
    {
        return null;
    }

    /**
     * Authentication is never required, and the server, environment and credential checks below
     * always pass for this product.
     */
    public boolean isAuthRequired()
    {
        return false;
    }

    protected boolean isEnabledServer()
    {
        return true;
    }

    protected boolean isEnabledEnviroment()
    {
        return true;
    }

    protected boolean hasProductCredential()
    {
        return true;
    }

    public String getLogoutUrl()
    {
        return null;
    }

    public String getLoginUrl()
    {
        return null;
    }

    public String getLinkIconUrl(MafletServiceRequest mr, int linkImg)
    {
        return null;
    }

    public String getHomeUrl()
    {
        return null;
    }

    public String getObjectUrl(RILink link)
    {
        // Every link routed here must carry a PRUrlInfo, or the cast fails.
        PRUrlInfo urlInfo = (PRUrlInfo)link.getRIObjInfo();
        return buildURL(urlInfo);
    }
    public String buildURL(PRUrlInfo urlInfo)
    {
        if(urlInfo.isOBIEE())
        {
            return buildURLForOBIEE(urlInfo);
        }
        else
        {
            return buildURLForGeneric(urlInfo);
        }    
    }
    
    private String buildURLForGeneric(PRUrlInfo urlInfo)
    {
        // A static link is returned exactly as stored in its template.
        if(!urlInfo.isDynamic())
            return urlInfo.getTemplateURL();
        
        StringBuffer urlB = new StringBuffer();
        ArrayList pl = urlInfo.getPartList();
        String urlPart;
        for (int i = 0; i < pl.size(); i++)
        {
            urlPart=null;
            URLTemplatePart part = (URLTemplatePart)pl.get(i);
            // Type 1 parts are literal text and are copied verbatim, without encoding.
            if (part.getType() == 1)
            {
                urlPart = part.getBaseValue();
            }
            else
            {
                ArrayList cl = part.getComponentList();
                if (cl != null && cl.size() != 0)
                {
                    StringBuffer compoB = new StringBuffer();
                    for (int j = 0; j < cl.size(); j++)
                    {
                        URLComponent comp = (URLComponent)cl.get(j);
                        String compValue;
                        if (comp.getType() == URLComponent.CONTROL)
                        {
                            // A CONTROL component takes the current key value of the form field
                            // with this server id; other components contribute their stored text.
                            compValue = getE1Context().getKeyValues(comp.getField().getServerId());
                        }
                        else
                            compValue = comp.getValue();
                        compoB.append(compValue);
                    }
                    // The components of one part are joined first and encoded as a single piece,
                    // e.g. a field value A B followed by the text -1 gives the encoded form of A
                    // B-1.
                    urlPart = StringEncoder.encodeURIComponent(compoB.toString());
                }
                else
                    urlPart = part.getBaseValue();
            }
            urlB.append(urlPart);

        }
        return urlB.toString();                 
    }

    public String buildURLForOBIEE(PRUrlInfo urlInfo)
    {
        BIConnectionInfo ci = urlInfo.getBIConnectInfo();
        // no BI connection info available
        if(ci == null)
        {
         return ""; 
        }
        StringBuffer urlB = new StringBuffer();
        if(urlInfo == null)
        {
            urlB.append("http://").append(ci.getServer()).append(":");
            urlB.append(ci.getPort()).append("/analytics/saw.dll?");
            urlB.append("Go&Action=Navigate&NQUser=").append(ci.getUser());
            urlB.append("&NQPassword=").append(ci.getPassword());
            urlB.append("&Path=");
            return urlB.toString();
        }
        // Path type 1 is a report URL with prompt filters, and 3 is a dashboard page named by the
        // template URL; any other type leaves the buffer empty, so an empty string is returned.
        switch(urlInfo.getPathType())
        {
            case 1:
                urlB.append(BIControlRenderer.getOBIEEReportURL(ci, getPathWithFilter(urlInfo)));
                break;
            case 3:
                urlB.append(BIControlRenderer.getOBIEEDashboardPageURL(ci, urlInfo.getTemplateURL()));
                break;
        }

        return urlB.toString();
        
    }
    
    /*
     * Appends the prompt filter parameters (P0..Pn) for the report path.
     */
    public String getPathWithFilter(PRUrlInfo urlInfo)
    {
        // The template URL is the report path; without any parts it is returned unchanged.
        StringBuffer urlB = new StringBuffer();
        urlB.append(urlInfo.getTemplateURL());
                
        ArrayList pl = urlInfo.getPartList();
        if(pl.size()==0)
            return urlB.toString();
        
        int filterCount = 0;
        StringBuffer paraB = new StringBuffer();
        int pi=1;
        for (int i = 0; i < pl.size(); i++)
        {
            URLTemplatePart part = (URLTemplatePart)pl.get(i);
            int opIdx = part.getOperator();
            
            // Parts with operator index 0 add no filter and use no parameter numbers.
            if(opIdx==0)
                continue;
            filterCount++;
            String field = part.getDescription();
            ArrayList cl = part.getComponentList();
            // Each filter takes three consecutive numbered parameters (operator text, field
            // description, value), and pi carries on across filters, so a second filter starts at
            // P4.
            paraB.append("&P").append(pi++).append("=").append(URLTemplatePart.OPSTR[opIdx]);
            paraB.append("&P").append(pi++).append("=").append(field);
            paraB.append("&P").append(pi++).append("=");
            // Several components are prefixed with their count and a plus sign, and each value is
            // quoted and joined by plus, e.g. field F with values a and b gives P3=2+"a"+"b";
            // filter parts must have a non-null component list.
            if(cl.size()>1)
                paraB.append(cl.size()).append("+");
           for (int j = 0; j < cl.size(); j++)
              {
                URLComponent comp = (URLComponent)cl.get(j);

                String value;
                // Separator and customized-text components are literal; every other type is read
                // from the form's key value for its field.
                if (comp.getType() != URLComponent.SEPARATOR && comp.getType() != URLComponent.CUSTMOIZED_TEXT)
                {
                    value = getE1Context().getKeyValues(comp.getField().getServerId());
                }
                else
                    value = comp.getValue();

                paraB.append("\"").append(value).append("\"");
                if(j<cl.size()-1)
                    paraB.append("+");
              }
        }
      // if there is no predicate, generate an URL with no prompt.  
      if(filterCount==0) {
          return urlB.toString();
      }
      // P0 holds the filter count and comes before the other parameters, e.g.
      // template&P0=1&P1=op&P2=F&P3=value for one filter.
      urlB.append("&P0=");
      urlB.append(filterCount).append(paraB);
       return urlB.toString();
    }

    protected String createObj(InspectFrame inspFrame)
    {
        return PRMetaDataManager.createGenericURL(this, inspFrame);
    }

    public RIObjInfo[] fetchRIObjInfoList()
    {
        return null;
    }

    public RIObjInfo fetchRIObjInfo(String objId)    
    {
        return PRMetaDataManager.getGenericURLById(this, objId);
    }

    public void resetFormLevelCache()
    {
        super.resetFormLevelCache();
    }

    protected void populateObjDetail(ArrayList linkList)
    {
        
    }

    public void removeObject(RILink link)
    {
       PRMetaDataManager.removeGenericURL(this, link);
    }

    public void updateObj(InspectFrame inspFrame)
    {
        PRMetaDataManager.updateGenericURL(getE1Context(), this, inspFrame);
    }

    public RICredential getCredential()
    {
        // Created once with a null user and password and kept in the inherited mCredential field.
        if(mCredential == null)
            mCredential = new RICredential(null, null);
        return mCredential;        
    }

    public void deleteContextLink(RILink link)throws Exception
    {

         // The transaction is opened before any change, so the cross-reference delete and the
         // object removal roll back together.
         Transaction txn = new Transaction("deleteContextLink", true, getNetManager());
         try
         {
             E1Context e1Context = getE1Context();
             // Removes the link's cross-reference for the current form, keyed by object id and by
             // the link's key server ids and key values.
             RIXRefManager.deleteContextLink(e1Context, this, e1Context.getFormId(), link.getRIObjInfo().getId(),link.getKeyServerlIds(), link.getKeyValues());
             removeObject(link);
             // Caches are reset only after both deletes succeed, so later reads see the new state.
             resetContextRelatedLinks();
             resetMetadataCache();
         }
         catch(Exception ex)
         {
             // On failure the transaction is rolled back, a warning is logged and the original
             // exception is rethrown, so the commit below runs only on success.
             txn.rollback();               
             sE1Logger.warn(JdeLogComponent.RI, PRContext.class.getName() + PRContext.class.getName() + ":deleteContextLink:rollback",(String)null, (Throwable)null);   
              throw ex;
         }
         txn.commit();        

    }

    public void updateContextLink(String linkId, InspectFrame inspFrame)throws Exception
    {
         Transaction txn = new Transaction("updateContextLink", true, getNetManager());
         try
         {
             // The cross-reference is updated first and then the object itself; a failure in
             // either rolls back both.
             RIXRefManager.updateContextLink(getE1Context(), this, linkId, inspFrame);
             updateObj(inspFrame); 
             resetContextRelatedLinks();
            resetMetadataCache();
         }
         catch(Exception ex)
         {
             txn.rollback();     
             sE1Logger.warn(JdeLogComponent.RI, PRContext.class.getName() + ":updateContextLink:rollback", (String)null, (Throwable)null);  
             throw ex;
         }                          
        txn.commit(); 
    }

    public void filterBySecurity(ArrayList list)
     {       
         E1Context e1Context = getE1Context();
         links:
         for(int i=list.size()-1; i>=0; i--)
         {        
            RILink link = (RILink)list.get(i);
            PRUrlInfo urlInfo = (PRUrlInfo)link.getRIObjInfo();
            ArrayList pl = urlInfo.getPartList();           
            for(int j=0; j<pl.size(); j++)
            {
                URLTemplatePart part = (URLTemplatePart)pl.get(j);
                ArrayList cl = part.getComponentList();           
                if(cl==null || cl.size()==0)
                    continue;

                for(int k=0; k<cl.size(); k++)
                {
                    URLComponent comp = (URLComponent)cl.get(k);
                    // Only CONTROL components with a non-blank server id are checked against field
                    // security.
                    if(comp.getType()!=URLComponent.CONTROL)
                        continue;
                    String serverId = comp.getField().getServerId();
                    if(Statics.isNullOrBlank(serverId))
                        continue;
                   
                    if(!e1Context.isRIEnabledField(e1Context.getFieldByServerId(serverId), false))
                    {
                        list.remove(i);
                        // A removed link needs no further checks, so the labelled continue moves
                        // straight on to the previous list entry.
                        continue links;
                    }                 
                }
            }
         }        
     }

    public RIScript renderURLTemplates(PRContext prContext, int objectId)
    {
        // Templates are loaded through the passed context, and only on the first call.
        if(mURLTemplates==null)
            mURLTemplates = PRMetaDataManager.getURLTemplates(prContext);
        
        RIScript script = new RIScript();
        
        for(int i=0; i<mURLTemplates.size(); i++)
        {
            URLTemplate template = (URLTemplate)mURLTemplates.get(i);
            // Each template becomes one addURLTemplate call carrying the object id, name,
            // description and URL, in list order.
            script.add(new RIMethod("addURLTemplate").add(objectId)
                                             .add(template.getName())
                                             .add(template.getDescription())
                                             .add(template.getURL()));
        }
      return script;
    }
}
