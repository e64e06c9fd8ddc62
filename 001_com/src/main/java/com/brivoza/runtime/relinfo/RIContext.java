/*
 * Tracks, per login, whether related information is enabled for the user and the current form, and
 * loads the form's context links. It also builds the layout manager, container workspace, content
 * palette and content factory that render those links. Results are cached lazily in fields and
 * cleared at three levels: user (connection info, credential, where clause, user flag), metadata
 * (object list) and form (links, policy, error message, workspace objects). Subclasses supply the
 * product specifics: credentials, URLs, DB and soft-code keys, and object fetch and create. Link
 * changes go through RIXRefManager and then drop the cached link list, so the next read reloads
 * it.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.publicresource.PRContext;
import com.brivoza.runtime.relinfo.webcenter.WCContext;
import com.brivoza.runtime.vtcomponent.form.VTFindBrowse;
import com.brivoza.runtime.vtcomponent.form.VTFixInspect;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTHeaderDetail;
import com.brivoza.runtime.vtcomponent.form.VTHeaderlessDetail;
import com.brivoza.runtime.vtcomponent.form.VTPowerEdit;
import com.brivoza.runtime.vtcomponent.form.VTPowerFixInspect;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.RoleEntry;
import com.brivoza.system.softcoding.SoftCodingConnectionInfo;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MenuPreferencesOptions;

import java.util.ArrayList;
import java.util.Vector;

public abstract class RIContext {

    private static E1Logger sE1Logger = 
        JdeLog.getE1Logger(RIContext.class.getName());    
    
    /**
     * Column names for the where clause built in getEnvProdUserWhereClause: user role, environment
     * and product type.
     */
    private static final String COL_USER_ROLE     = "BHUSRRL";
    private static final String COL_ENV           = "BHENV";
    private static final String COL_PRO_TYPE      = "PRODTP";

    //User Level Caching Data
    protected Boolean mEnabledForUser = null;
    
    //Form Level Caching Data
    protected Boolean mEnabledForContext = null;
    
    /**
     * Cached result of getEnvProdUserWhereClause. Only resetUserLevelCache sets it back to null.
     */
    private Object[][] mUserEnvProdClause = null;   
    protected LoginEnvironment mLoginEnv = null;
    protected SoftCodingConnectionInfo mConnectionInfo = null;
    /**
     * Null means not yet loaded. getContextRelatedLinks fills it, and the reset methods set it
     * back to null so it is fetched again.
     */
    protected ArrayList mContextRelatedLinks = null;
    /**
     * Non-empty only after getContextRelatedLinks fails. While it is set, that method returns an
     * empty list without fetching, until resetFormLevelCache empties it.
     */
    protected String mErrorMessage = ""; 
    protected RICredential mCredential;
    
    /**
     * Fetched by getFormLevelPolicy for the current form id and version, and cleared with the
     * form-level cache.
     */
    private RIFormLevelPolicy mFormLevelPolicy = null;
    protected RIObjInfo[] mUserObjInfoList = null;
    
    
    /* Workspace */
    protected RILayoutManager mLayoutManager;
    protected RIContainer mWorkspace;  //Root RIContainer
    protected RIContentFactory mContentFactory;
    protected RIContentPalette mContentPalette;

    private RIConstants mRIConstants; 

    private int mNextIdForNewContainer = 1;//used for creating new RIContainer 
                                           //id.track the largest RIContainer id. 
    protected RIContext(LoginEnvironment loginEnv){
        mLoginEnv = loginEnv;
    }

    public E1Context getE1Context() {
        // Product context 0 of the login environment is taken to be the E1 context. The cast
        // throws ClassCastException if it holds another type.
        return (E1Context) mLoginEnv.getProductContext(0);
    }
    
    public RILayoutManager getLayoutManager(){
        // Built on first use, and built again after resetFormLevelCache nulls it.
        if (null == mLayoutManager)
            initLayoutManager();    
        return mLayoutManager;
    }
    
    public void initLayoutManager() {
        mLayoutManager = new RILayoutManager(this);            
    }
    
    public RIContainer getWorkspace(){
        // When no workspace exists yet, design mode builds both the workspace and the palette, and
        // any other mode builds only the runtime workspace. An existing workspace is returned as
        // is.
        if (null == mWorkspace)
          if (getLayoutManager().isDesignMode())
            initWorkspaceAndContentPaletteForDesignTime();
        else
            intWorkspaceForRuntime();

        return mWorkspace;        
    }
    
    public RIContentPalette getContentPalette(){
        // A missing palette triggers a full design-time build, which also replaces mWorkspace with
        // a newly constructed container tree.
        if (null == mContentPalette)
          initWorkspaceAndContentPaletteForDesignTime();
        return mContentPalette;
    }

    public void initWorkspaceAndContentPalette() {

        if (getLayoutManager().isDesignMode())
            initWorkspaceAndContentPaletteForDesignTime();
        else
            intWorkspaceForRuntime();
    }
    
    private void constructWorkspace() {
        //reset mNextIdForNewContainer = 1
        resetNextNumberContainerID();
        
        // Because the counter was just reset, getNextNumberContainerID counts from 1 again for the
        // new tree.
        mWorkspace = new RIContainer(this, 
                getLayoutManager().getCurrentLayout().getDocument());
    }
    
    public void initWorkspaceAndContentPaletteForDesignTime() {

        // Registered keys are cleared before the tree is rebuilt; the runtime path does the same.
        getLayoutManager().resetRegisteredKeys();
        constructWorkspace();
                
        // The palette is assigned before the loop below calls getContentPalette, so that getter
        // returns this instance instead of starting another build.
        mContentPalette = new  RIContentPalette(this);
        // distributeContent gets a shallow copy, so setting or removing entries there leaves the
        // cached link list intact. Entries still non-null afterwards go to the palette.
        ArrayList toBeDistributedLinks = 
              (ArrayList) getContextRelatedLinks().clone();
        
        mWorkspace.distributeContent(toBeDistributedLinks);
        
        for (int i = 0; i < toBeDistributedLinks.size(); i++ )
        {
            RILink oneLink = (RILink) toBeDistributedLinks.get(i);
            if (oneLink == null)
                continue;
            getContentPalette().addItem(oneLink);
        }
        
        cleanupOrphanLink();
    }
    
    public void intWorkspaceForRuntime() {
    
        RILayoutManager layoutManager = getLayoutManager();
        layoutManager.resetRegisteredKeys();
        constructWorkspace();
        // The runtime build fills the containers from the layout manager and never creates a
        // content palette.
        mWorkspace.loadContextLinks(layoutManager);
        
        //add some optimization logic
        mWorkspace.optimize(); 
    }
                
    public RIContentFactory getContentFactory(){
        if (null == mContentFactory){
          initContentFactory();
        }
        return mContentFactory;
    }
    
    public void initContentFactory(){
        mContentFactory = new RIContentFactory(this);
    }

    public RIContainer getRIContainer(int containerId) {
        // Builds the workspace first if it does not exist yet.
        return getWorkspace().getRIContainer(containerId);
    }

    public RIConstants getRIConstants(){
        if (null == mRIConstants)
            mRIConstants = new RIConstants(getE1Context());
        return mRIConstants;
    }

    /**
     * Saves one empty customized layout for each cached context link, named by the object's id and
     * name. It then saves a default layout for the link whose object id equals activeId. With no
     * links, nothing is saved. If activeId matches no link, the per-link layouts are still saved
     * but no default layout is.
     */
    public void generateCafeOneLayoutsFromRIAF(String activeId){
        //get the current LinkList 
        ArrayList linkList = getContextRelatedLinks();
        if (linkList.isEmpty())
            return;

        E1Context e1Context = getE1Context();      
        //generate layout for each link
        for(int i=0; i < linkList.size(); i++) {
            RILink link = (RILink)linkList.get(i);
            String linkID = link.getRIObjInfo().getId();
            String linkName = link.getRIObjInfo().getName();
            RIConfigurationManager.saveCustomizedLayout(e1Context, new RILayout(linkID,linkName)); //empty layout 
        }
 
        //generate Default layout
        RILink link = getLinkByObjectId(activeId);
        if (link == null)
            return;
            
        RIConfigurationManager.saveDefaultLayout(e1Context, 
             link.getRIObjInfo().getId(),
             link.getRIObjInfo().getName()); 
    } 

    public synchronized int getNextNumberContainerID(){
        // Returns the current value and then increments it, so after a reset the calls return 1,
        // 2, 3 and so on. Being synchronized together with the reset means no two callers get the
        // same id between resets.
        return mNextIdForNewContainer++ ;
    }
    
    public synchronized void resetNextNumberContainerID(){
        mNextIdForNewContainer = 1 ;
    }
    
    public boolean isEnabledFromId(){
        if ( null == getE1Context()){
            // This null check runs before getFormLevelPolicy, which reads the form id from the E1
            // context.
            return false;
        }

        return getFormLevelPolicy().isAllowToViewContentAndLayout(); 
    }
    
    public boolean isAllowCreateContent(){
        return getFormLevelPolicy().isAllowCreateContent();
    }
    
    public boolean isAllowCreateLayout(){
        return getFormLevelPolicy().isAllowCreateLayout(); 
    }

    public int getPublishOpton() {
        return getFormLevelPolicy().getPublishOption();
    }

    public String[] getPublishTargets() {
        return getFormLevelPolicy().getPublishTargetList();
    }

    public RIFormLevelPolicy getFormLevelPolicy(){
        if (mFormLevelPolicy == null){
            E1Context e1Context = getE1Context();
            // Fetched once per form. The create, layout and publish getters above all read this
            // cached object.
            mFormLevelPolicy = RIConfigurationManager.getFormLevelPolicy
                 (this, getNetManager(), e1Context.getFormId(), e1Context.getVersion());
        }
      return mFormLevelPolicy;
    }  

    public abstract boolean isAuthRequired();
    protected abstract boolean isEnabledServer();

   /**
     * Purpose:
     * Check the R/I product environment configuration.
     * Filtering priority: False indicates Not enabled for user
     */
    protected boolean isEnabledEnviroment(){
        // getConnectionInfo caches a non-null result, so the second call reuses it. A null result
        // stops evaluation at the first check.
        return getConnectionInfo() != null && getConnectionInfo().getEndpoint() != null;
    }

    public boolean isEnabledForUser() {

        if (mEnabledForUser == null) {
            // Each check runs only if the ones before it passed, so the
            // RIConfigurationManager.isEnabledUser server call is skipped when any earlier check
            // fails. The result, true or false, is cached until resetUserLevelCache.
            mEnabledForUser = new Boolean(mLoginEnv.isRIEnabledSystem()
                 && isEnabledServer()
                 && isEnabledEnviroment()
                 && hasProductCredential() 
                 && RIConfigurationManager.isEnabledUser(this, getNetManager()));
            
        }
        return mEnabledForUser.booleanValue();
    }

    public boolean isEnabledFromType() { 
        if ( null == getE1Context()) {
            return false;
        }

        //  Get Form
        VTForm form = getE1Context().getForm();

        // Only these six form types qualify. A null form fails every instanceof test and yields
        // false.
        if (form instanceof VTFindBrowse
          || form instanceof VTHeaderDetail
          || form instanceof VTHeaderlessDetail
          || form instanceof VTPowerEdit
          || form instanceof VTPowerFixInspect
          || form instanceof VTFixInspect
        ){
            return true;
        }

        return false;
    }
    
    public boolean isVisibleInUserPreference(){
       // Read fresh on each call; only the cached result of isEnabledForContext keeps it.
       return new MenuPreferencesOptions(mLoginEnv).getRelatedInfoVisible();
    }

    public boolean isEnabledForContext(){
        if (mEnabledForContext == null) {
            // Caches the combined user, preference, form type and form policy checks.
            // resetFormLevelCache clears this value, but resetUserLevelCache alone does not, so
            // after only a user-level reset it keeps its previous result.
            mEnabledForContext = new Boolean(isEnabledForUser()
                  && isVisibleInUserPreference()
                  && isEnabledFromType()
                  && isEnabledFromId());
        }
        return mEnabledForContext.booleanValue();
    }
        
    protected boolean hasProductCredential(){
        return getCredential().isConfigured();
    }
    
    public abstract RICredential getCredential();    
    public abstract void filterBySecurity(ArrayList links);
    
    public void resetAllSessionCaches() {
      
        if (sE1Logger.isDebug()) 
            sE1Logger.debug(JdeLogComponent.RI, RIContext.class.getName()+ 
                    ":resetAllSessionCaches" , null, null);
        
        // Clears the user, then metadata, then form caches. mRIConstants is not cleared by any of
        // them.
        resetUserLevelCache();
        resetMetadataCache();
        resetFormLevelCache();
    }

    protected void resetUserLevelCache()
    {
       if (sE1Logger.isDebug()) 
            sE1Logger.debug(JdeLogComponent.RI, RIContext.class.getName() + 
                    ":resetUserLevelCache", null, null);

       //clear User Level Caching Data
        mConnectionInfo = null;
        mCredential = null;
        
        //clear User Level DB key Caching Data
        mUserEnvProdClause = null;
        
        // Clearing the flag makes the next isEnabledForUser recompute all its checks.
        mEnabledForUser = null;    
    }
    
    public void resetFormLevelCache() 
    {
    
        if (sE1Logger.isDebug()) 
            sE1Logger.debug(JdeLogComponent.RI, RIContext.class.getName() + 
                    ":resetFormLevelCache", null, null);
        //Reset Form Level Caching Data
        resetContextRelatedLinks();
        mEnabledForContext = null;
        mFormLevelPolicy = null;

        // Emptying the message lets the next getContextRelatedLinks try the fetch again.
        mErrorMessage = "";      
        
        //reset workspace and content palette
        mLayoutManager = null;
        // These were built from the old links; nulling them makes the getters rebuild them lazily.
        mWorkspace = null;
        mContentFactory = null;
        mContentPalette = null;
    }

    protected synchronized  void resetMetadataCache()
    {
        if (sE1Logger.isDebug()) 
            sE1Logger.debug(JdeLogComponent.RI, RIContext.class.getName() + 
                    ":resetUserObjInfoList:" , null, null);
        
        //Reset MetaData Level Caching Data  
        mUserObjInfoList = null;
    }

    public abstract String getProdObjectName();
    
    public NetManager getNetManager(){
        return mLoginEnv.getNetManager();
    }

    public NetConnection getNetConnect(){
        return getNetManager().getNetConnection();
    }

    public String getEnvName(){
        return getNetConnect().getEnvironment();
    }
    
    public String getE1User(){
        return getNetConnect().getUsername();
    }

    public String getErrorMessage(){
        return mErrorMessage;
    }

    public String getUser(){
        return getCredential().getUsername();
    }
    
    public String getPassword(){
        return getCredential().getPassword();
    }

    /**
     * Builds (PRODTP = product DB key AND BHENV = environment) AND a role clause, and caches the
     * result. The role clause ORs *PUBLIC, the E1 user name and the role. For user U in role R it
     * is BHUSRRL=*PUBLIC OR (BHUSRRL=U OR BHUSRRL=R). When the role is *ALL, each role returned
     * for the user in that environment is added with another OR, in place of the single role.
     */
    public Object[][] getEnvProdUserWhereClause(){
        //Ckeck in Cache 
        if (mUserEnvProdClause == null) {                     
            NetConnection netConn = getNetConnect();
            
            String envName = netConn.getEnvironment();
            String userName = netConn.getUsername(); // E1 Username  Instead of R/I Username
            String userRole = netConn.getRole();
                                    
            mUserEnvProdClause = STemplate.createWhere("AND",
                                    STemplate.createWhere(COL_PRO_TYPE, 
                                        getProdDBKey(), "="),
                                    STemplate.createWhere(COL_ENV,      
                                        envName, "="));    
            Object[][] userRoleClause = (Object[][]) null;
            if (userRole.equals("*ALL") == true) {
                try
                {
                    // Should use *ALL as role for relatedInfo.  Need to fine out
                    // the exact list of roles.
                    Vector rolesVector = netConn.getRolesForUser(userName, envName,
                            "", false, false, false, false).getRoleList();
                    
                    // Starts from *PUBLIC OR user name and wraps one more OR around the clause per
                    // role, so three roles give four nested OR levels.
                    userRoleClause =  STemplate.createWhere("OR",
                                                  STemplate.createWhere(COL_USER_ROLE, "*PUBLIC","="), 
                                                  STemplate.createWhere(COL_USER_ROLE, userName, "="));
                    for (int r = 0;  r < rolesVector.size(); r++) {
                        RoleEntry currentRole = (RoleEntry) rolesVector.elementAt(r);
                        userRoleClause = STemplate.createWhere("OR", userRoleClause,
                                                  STemplate.createWhere(COL_USER_ROLE,
                                                      currentRole.getRoleName(), "="));
                      
                    }  // for
                } // try
                catch (JASServiceException exc) 
                {
                    // The stack trace goes to standard error, not to the E1 logger.
                    exc.printStackTrace();
                    userRoleClause =  STemplate.createWhere("OR",
                                                  STemplate.createWhere(COL_USER_ROLE, "*PUBLIC","="), 
                                                  STemplate.createWhere(COL_USER_ROLE, userName, "="));
                }
            } else {
                userRoleClause = 
                    STemplate.createWhere("OR", 
                      STemplate.createWhere(COL_USER_ROLE, "*PUBLIC","="), 
                      STemplate.createWhere("OR", STemplate.createWhere(COL_USER_ROLE,userName, "="), 
                          STemplate.createWhere(COL_USER_ROLE,userRole, "=")));
            }
            
            // After a failed role lookup the role clause lists only *PUBLIC and the user name,
            // and is cached until the user cache is reset.
            if (userRoleClause != null) {
                mUserEnvProdClause = STemplate.createWhere("AND", 
                                                   mUserEnvProdClause,
                                                   userRoleClause);
          
            }
        }
    
        return mUserEnvProdClause;
    }
        
    protected SoftCodingConnectionInfo getConnectionInfo(){
        //Ckeck in Cache
        if (mConnectionInfo == null) {
            // A null result is not remembered, so every call made while mConnectionInfo is null
            // queries the configuration again.
            mConnectionInfo = RIConfigurationManager.getConnectionInfo(getNetManager(), getEnvName(), getSoftCodeKey());
            if (sE1Logger.isDebug()) {
                if (mConnectionInfo == null)
                    sE1Logger.debug(JdeLogComponent.RI, RIContext.class.getName() + 
                        ":getConnectionInfo:does not exist", null, null);
                else 
                    sE1Logger.debug(JdeLogComponent.RI, RIContext.class.getName() + 
                        ":getConnectionInfo:" + 
                        mConnectionInfo.getEndpoint() + 
                        ":" + mConnectionInfo.getUsername(), 
                        null, null);
            }
        }

        return mConnectionInfo;
    }  
    
    /**
     * Synchronized with resetContextRelatedLinks, so a reset cannot interleave with a load. After
     * a failure, the empty list is cached and the localized RI_EXCP_CONNECTION_FAILURE message is
     * stored. While that message is set, later calls return a new empty list without fetching,
     * even after resetContextRelatedLinks.
     */
    public synchronized ArrayList getContextRelatedLinks(){
        
        // get overallContextRelatedLinks from XRefs
        if (mContextRelatedLinks == null) {
            //check errorMessage 
            if (mErrorMessage.length() != 0){
                mContextRelatedLinks = new ArrayList();
            }
            else{
                try{
                    if (getProdCode() == 2) { //Web Center
                        ((WCContext) this).getGroupSpaceTemplates(); //init group space templates for later use
                    } 
                    // Any exception from the template step or the repository fetch lands in the
                    // catch below.
                    mContextRelatedLinks = RIXRefManager.getContextRepository(this);
                    
                } catch (Exception e){
                    sE1Logger.severe(
                            JdeLogComponent.RI, e.getMessage(), null, e);     
                    e.printStackTrace();
                    mErrorMessage = 
                               new RIException("RI_EXCP_CONNECTION_FAILURE", 
                                 new String[] {getProdDisplayName()}).
                                                getDescription(getE1Context());                    

                   mContextRelatedLinks = new ArrayList();
                }
            }
        }
        return mContextRelatedLinks;
    }
        
    /**
     * Linear search that returns the first link whose object id equals objectId, or null if none
     * does.
     */
    public RILink getLinkByObjectId(String objectId) {

        ArrayList links = getContextRelatedLinks();
        for (int i=0; i < links.size(); i++){
            RILink link = (RILink)links.get(i);
            if (link.getRIObjInfo().getId().equals(objectId))
                return link;
        }
        return null;
    }

    public RILink getContextRelatedLinkByLinkId(int linkId){
        // linkId is a position in the cached list, not an object id. ArrayList.get throws
        // IndexOutOfBoundsException for values outside 0 to size-1.
        return (RILink)getContextRelatedLinks().get(linkId);
    }

    public void deleteContextLink(RILink link) throws Exception{
        // Removes the cross-reference for this form, object id and key values. The cached list is
        // then dropped so the next read reflects the deletion; if the delete throws, the cache is
        // kept.
        RIXRefManager.deleteContextLink(getE1Context(), this,
                getE1Context().getFormId(), link.getRIObjInfo().getId(), 
                link.getKeyServerlIds(), 	link.getKeyValues());	

        resetContextRelatedLinks();
    }

    public void updateContextLink(String contentID, InspectFrame frame) throws Exception {
        // Commits only after the try block succeeds. On any exception it rolls back, logs a
        // warning and rethrows the same exception; createObjAndAddNewContextLink follows the same
        // pattern.
        Transaction jtx = new Transaction(
                "updateContextLink", true, getNetManager());
        try {
            RIXRefManager.updateContextLink(getE1Context(), this, contentID, frame);
            // The cache is dropped before the commit, and the next getContextRelatedLinks reloads
            // from the repository.
            resetContextRelatedLinks();
        } catch (Exception e) {
            jtx.rollback();
            sE1Logger.warn(JdeLogComponent.RI, 
                    PRContext.class.getName() + RIContext.class.getName() + 
                    ":updateContextLink:rollback", null, null);
            
            throw e;
        }
        jtx.commit();
    }
    
    public String createObjAndAddNewContextLink(InspectFrame frame) throws Exception {
        Transaction jtx = new Transaction(
                "createObjAndAddNewContextLink", true, getNetManager());
        String newContentID = null;
                                
        try {
            newContentID = createObj(frame);
            RIXRefManager.addNewContextLink(getE1Context(), this, newContentID, frame);
            // The new object changes the user's object list as well as the link list, so both
            // caches are cleared.
            resetMetadataCache();
            resetContextRelatedLinks();
        } catch (Exception e) {
            jtx.rollback();
            sE1Logger.warn(JdeLogComponent.RI, 
                    PRContext.class.getName() + RIContext.class.getName() + 
                    "createObjAndAddNewContextLink:rollback", null, null);
           throw e;            
        }
                
        jtx.commit();

        return newContentID;
    }
    
    public void addNewContextLink(int activeObjectIndex, InspectFrame frame) {
        // activeObjectIndex is a position in getUserRIObjInfoList. Unlike the create and update
        // paths, this runs without a Transaction.
        String contentID = getObjIdSelected(activeObjectIndex);
        
        RIXRefManager.addNewContextLink(getE1Context(), this, contentID, frame);
        resetContextRelatedLinks();
    }
    
    protected abstract void populateObjDetail(ArrayList linkList);
    protected abstract String createObj(InspectFrame frame) 
                                throws RIException;

    /**
     * Expects mWorkspace to be built, as it is when called from the design-time build. When the
     * tree has an orphan link, the tree is optimized and saved as the current layout, and that
     * temporary layout is copied to the customized one.
     */
    private void cleanupOrphanLink()
    {
        if (mWorkspace.containOrphanLink())
        {
            mWorkspace.optimize();
            RILayoutManager layoutManager = getLayoutManager(); 
            layoutManager.saveCurrentLayout(mWorkspace);
            layoutManager.copyTempLayoutToCustomized(null);
        }
    }
    
    public RIObjInfo[] getUserRIObjInfoList(){
        if (mUserObjInfoList == null) {
          // Fetched once and reused until resetMetadataCache.
          mUserObjInfoList = fetchRIObjInfoList();
        }
        return mUserObjInfoList;
    }
    
    //get objInfo based on Id
    public RIObjInfo getRIObjInfoById(String objectId){ 
        // Not cached: each call fetches the object again.
        return fetchRIObjInfo(objectId);
    }
    
    public String getObjIdSelected(int objId) {
        // objId is an array index, and values outside the list length throw
        // ArrayIndexOutOfBoundsException.
        return getUserRIObjInfoList()[objId].getId();
    }
    
    public synchronized void resetContextRelatedLinks() {
        if (sE1Logger.isDebug()) 
            sE1Logger.debug(JdeLogComponent.RI, RIContext.class.getName() + 
                    ":resetContextRelatedLinks", 
                     null, null);
        mContextRelatedLinks = null;
    }
    
    protected abstract RIObjInfo[] fetchRIObjInfoList();
    protected abstract RIObjInfo   fetchRIObjInfo(String contentID);
    
    public abstract String getProdDBKey();
    public abstract String getProdDisplayName();
    public abstract int    getProdCode();
    protected abstract String getSoftCodeKey();

    public abstract String getHomeUrl();
    public abstract String getObjectUrl(RILink riLink);
    public abstract String getLogoutUrl();
    public abstract String getLoginUrl();
    public abstract String getLinkIconUrl(MafletServiceRequest mafletServiceRequest, int linkStatus);
    
    public String getBrokenLinkUrl(MafletServiceRequest mafletServiceRequest){
        return mafletServiceRequest.createResourceUrl("img/RI_linkBroken.gif").toString();
    }
    
    /**
     * Only options 3001 and 3004 are mapped, to the object URL and the home URL. Any other value
     * returns null.
     */
    public String getTargetUrl(RILink link, int targetOption) {
        
        switch (targetOption) {
            case 3001:
              return getObjectUrl(link);
            case 3004:
              return getHomeUrl();              
        }
        
        return null;
    }

    public RIScript render(boolean forced) {
        RIScript script = new RIScript();
        RILayoutManager layoutManager = getLayoutManager();
        RIContainer rootContainer = getWorkspace();
      
        // The layout manager's script is appended before the container tree's, and getWorkspace
        // builds the tree first if needed.
        script.append(layoutManager.render());
        script.append(rootContainer.render(forced)); 
        return script;           
    }

    public RIScript renderFrameContent(int containerId) { 
        // The container id is resolved through the workspace, which is built first if it is
        // missing.
        return getRIContainer(containerId).renderFrameContent();
    }
    
    public RIScript renderDetailForCurrentSelectedObj(int objId){
        RIScript riScript = new RIScript();
        // Loads the list through getUserRIObjInfoList if the metadata cache was reset.
        String detailInfo = getUserRIObjInfoList()[objId].getDescription();
        riScript.add(new RIMethod("setDescription").add(detailInfo));
        return riScript;
    }
}
