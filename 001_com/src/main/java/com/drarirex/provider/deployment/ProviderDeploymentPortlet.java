package com.drarirex.provider.deployment;

import java.util.Vector;

/**
 * This class manages the XML output of the E1 portlet.
 */
public class ProviderDeploymentPortlet implements ProviderPortletNode {
    //Name of portlet
    private String              mName;
    
    //Generic ID of portlet
    private int                 mId;
    
    //Portlet class name
    private String              mClassName;
    
    //Tile Title
    private String              mTitle;
    
    //Tile Description
    private String              mDescription;
    
    //Timeout
    private int                 mTimeout;
    
    //Show Edit to Public
    private boolean             mShowEditToPublic;
    
    //Has an About Page
    private boolean             mHasAbout;
    
    //Show Edit Function
    private boolean             mShowEdit;
    
    //Has Help?
    private boolean             mHasHelp;
    
    //Show Default Edit
    private boolean             mShowEditDefault;
    
    //Show Details?
    private boolean             mShowDetails;
    
    //Pass all Params
    private boolean             mPassAllUrlParams             = true;
    
    //Input Parameters
    private Vector              mInputParameters              = new Vector();
    
    //Renderers
    private Vector              mRenderers                    = new Vector();

    //Personalization Managers
    private Vector              mPersonalizationManagers      = new Vector();

    /**
     * Returns property value as XML and it's children.
     */
    public String toXML() {
        // Starting capacity of 1500 matches the per-portlet estimate used in
        // ProviderApplicationDeployment.
        StringBuffer xml = new StringBuffer(1500)
                                    .append("\t<portlet");
        // The class attribute is written only when a class name is set. Otherwise the tag closes
        // bare.
        if (mClassName != null) {
            xml.append(" class=\"")
                            .append(mClassName).append("\">\n");
        } else
            xml.append(">\n");
        // Field values are inserted as given, so they must already be valid XML text. A null name,
        // title or description is written as the text "null". Unset booleans print "false" and
        // unset ints print "0".
        xml.append("\t\t<id>")
                        .append(mId)
                        .append("</id>\n")
                        .append("\t\t<name>")
                        .append(mName)
                        .append("</name>\n")
                        .append("\t\t<passAllUrlParams>")
                        .append(mPassAllUrlParams)
                        .append("</passAllUrlParams>\n")
                        .append("\t\t<title>")
                        .append(mTitle)
                        .append("</title>\n")
                        .append("\t\t<description>")
                        .append(mDescription)
                        .append("</description>\n")
                        .append("\t\t<timeout>")
                        .append(mTimeout)
                        .append("</timeout>\n")
                        .append("\t\t<showEditToPublic>")
                        .append(mShowEditToPublic)
                        .append("</showEditToPublic>\n")
                        .append("\t\t<hasAbout>")
                        .append(mHasAbout)
                        .append("</hasAbout>\n")
                        .append("\t\t<showEdit>")
                        .append(mShowEdit)
                        .append("</showEdit>\n")
                        .append("\t\t<hasHelp>")
                        .append(mHasHelp)
                        .append("</hasHelp>\n")
                        .append("\t\t<showEditDefault>")
                        .append(mShowEditDefault)
                        .append("</showEditDefault>\n")
                        .append("\t\t<showDetails>")
                        .append(mShowDetails)
                        .append("</showDetails>\n");
        // Child groups always come in this order: input parameters, renderers, then
        // personalization managers.
        appendVector(xml, mInputParameters);
        appendVector(xml, mRenderers);
        appendVector(xml, mPersonalizationManagers);
        // The closing tag starts on its own line with no tab and no trailing newline.
        // ProviderApplicationDeployment appends the next portlet directly after it.
        xml.append("\n</portlet>");
        return xml.toString();
    }

    /**
     * Add an input parameter.
     */
    public void addInputParameters(String paramName, String pClassName) {
        // Each call adds another entry. Repeated names are kept and all of them are written.
        InputParameter lParam = new InputParameter(paramName, pClassName);
        mInputParameters.add(lParam);
    }

    /**
     * Add renderer to Vector.
     */
    public void addRenderers(String pRendererClassName, boolean pRenderContainer, boolean pRenderCustomize, boolean pAutoRedirect, String pContentType, String pShowPage, String pAboutPage, String pEditPage, String pShowDetailsPage) {
        // Only the last line adds the renderer to the list, so the setter order does not matter.
        Renderer lRenderer = new Renderer();

        lRenderer.setAboutPage(pAboutPage);
        lRenderer.setAutoRedirect(pAutoRedirect);
        lRenderer.setContentType(pContentType);
        lRenderer.setEditPage(pEditPage);
        lRenderer.setRenderContainer(pRenderContainer);
        lRenderer.setRenderCustomize(pRenderCustomize);
        lRenderer.setRendererClassName(pRendererClassName);
        lRenderer.setShowDetailsPage(pShowDetailsPage);
        lRenderer.setShowPage(pShowPage);
        mRenderers.add(lRenderer);
    }

    /**
     * Add personalization manager to Vector.
     */
    public void addPersonalizationManagers(String pPMClassName, String pPMDataClassName) {
        // Each call adds another manager, written in the order added.
        PersonalizationManager pm = new PersonalizationManager(pPMClassName, pPMDataClassName);
        mPersonalizationManagers.add(pm);
    }

    /**
     * Get tile name.
     * @return String
     */
    public String getName() {
        return mName;
    }

    /**
     * Set tile name.
     * @param pName <code>String</code>
     */
    public void setName(String pName) {
        mName = pName;
    }

    /**
     * Return true if full URL parameters are passed.
     * @return <code>boolean</code>
     */
    public boolean getPassAllUrlParams() {
        // Nothing in this class assigns the field after it is initialised, so this always returns
        // true.
        return mPassAllUrlParams;
    }

    /**
     * Get portlet class name.
     * @return String
     */
    public String getClassName() {
        return mClassName;
    }

    /**
     * Set class name.
     * @param pClassName
     */
    public void setClassName(String pClassName) {
        mClassName = pClassName;
    }

    /**
     * Get tile "generic ID".
     * @return int
     */
    public int getId() {
        return mId;
    }

    /**
     * Set "generic ID."
     * @param pId
     */
    public void setId(int pId) {
        mId = pId;
    }

    /**
     * Get tile title.
     * @return String
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Set tile title.
     * @param pTitle <code>String</code>
     */
    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    /**
     * Get tile description.
     * @return <code>String</code>
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Set tile description.
     * @param pDescription <code>String</code>
     */
    public void setDescription(String pDescription) {
        mDescription = pDescription;
    }

    /**
     * Get timeout.
     * @return <code>int</code>
     */
    public int getTimeout() {
        return mTimeout;
    }

    /**
     * Set timeout.
     * @param pTimeout <code>int</code>
     */
    public void setTimeout(int pTimeout) {
        mTimeout = pTimeout;
    }

    /**
     * Get ShowEditToPublic boolean.
     * @return <code>boolean</code>
     */
    public boolean doShowEditToPublic() {
        return mShowEditToPublic;
    }

    /**
     * Set Show Edit to Public boolean.  This determines if the edit page is to be shown to the public.
     * @param pShowEditToPublic <code>boolean</code>
     */
    public void setShowEditToPublic(boolean pShowEditToPublic) {
        mShowEditToPublic = pShowEditToPublic;
    }

    /**
     * Get "Has About" function boolean.
     * @return <code>boolean</code>
     */
    public boolean hasAbout() {
        return mHasAbout;
    }

    /**
     * Set "Has About."
     * @param pHasAbout <code>boolean</code>
     */
    public void setHasAbout(boolean pHasAbout) {
        mHasAbout = pHasAbout;
    }

    /**
     * Get "Show Edit" function.
     * @return <code>boolean</code>
     */
    public boolean doShowEdit() {
        return mShowEdit;
    }

    /**
     * Set "Show Edit."
     * @param pShowEdit <code>boolean</code>
     */
    public void setShowEdit(boolean pShowEdit) {
        mShowEdit = pShowEdit;
    }

    /**
     * Get help boolean.
     * @return <code>boolean</code>
     */
    public boolean hasHelp() {
        return mHasHelp;
    }

    /**
     * Set "Has Help."
     * @param pHasHelp <code>boolean</code>
     */
    public void setHasHelp(boolean pHasHelp) {
        mHasHelp = pHasHelp;
    }

    /**
     * Get "Show Edit Default."
     * @return <code>boolean</code>
     */
    public boolean doShowEditDefault() {
        return mShowEditDefault;
    }

    /**
     * Set "Show Edit Default."
     * @param pShowDefault <code>boolean</code>
     */
    public void setShowDefault(boolean pShowDefault) {
        // Sets the value written as showEditDefault.
        mShowEditDefault = pShowDefault;
    }

    /**
     * Get "Show Details."
     * @return <code>boolean</code>
     */
    public boolean doShowDetails() {
        return mShowDetails;
    }

    /**
     * Set "Show Details."
     * @param pShowDetails <code>boolean</code>
     */
    public void setShowDetails(boolean pShowDetails) {
        mShowDetails = pShowDetails;
    }

    /**
     * Append the XML of each node in the vector to the StringBuffer.
     * @param pString StringBuffer
     * @param pVector Vector
     */
    private void appendVector(StringBuffer pString, Vector pVector) {
        // Each node is followed by a newline. An empty Vector adds nothing.
        for (int i = 0; i < pVector.size(); i++) {
            // The cast requires every element to be a ProviderPortletNode. Anything else throws
            // ClassCastException during toXML.
            pString.append(((ProviderPortletNode)pVector.elementAt(i)).toXML());
            pString.append("\n");
        }
    }

    /**
     * Input Parameter Class
     */
    private class InputParameter implements ProviderPortletNode {
        //Name of Input Parameter
        private String      mInputParamName;
        
        //Input Parameter Class Name
        private String      mInputParamClassName;

        /**
         * Constructor
         */
        public InputParameter() {

        }

        /**
         * Constructor
         */
        public InputParameter(String pInputParamName, String pInputParamClassName) {
            // Either value may be null. A null class name omits the attribute, and a null name
            // prints as "null".
            mInputParamName = pInputParamName;
            mInputParamClassName = pInputParamClassName;
        }

        /**
         * Returns property value as XML and it's children.
         */
        public String toXML() {
            // Sized for a typical single parameter. The buffer grows if the names are longer.
            StringBuffer xml = new StringBuffer(125)
                                        .append("\t\t<inputParameter");
            // Same rule as the portlet tag: the class attribute appears only when a class name is
            // set.
            if (mInputParamClassName != null) {
                xml.append(" class=\"")
                                .append(mInputParamClassName)
                                .append("\">\n");
            } else
                xml.append(">\n");
            // The closing tag carries no trailing newline. appendVector adds one after each node.
            xml.append("\t\t\t<name>")
                            .append(mInputParamName)
                            .append("</name>\n")
                            .append("\t\t</inputParameter>");
            return xml.toString();
        }

        /**
         * Retrieve input parameter name.
         * @return String
         */
        public String getName() {
            return mInputParamName;
        }

        /**
         * Set the input parameter name.
         * @param pInputParamName <code>String</code>
         */
        public void setName(String pInputParamName) {
            this.mInputParamName = pInputParamName;
        }

        /**
         * Retrieve input parameter class name.
         * @return <code>String</code>
         */
        public String getClassName() {
            return mInputParamClassName;
        }

        /**
         * Set the input parameter class name.
         * @param pInputParamClassName <code>String</code>
         */
        public void setClassName(String pInputParamClassName) {
            mInputParamClassName = pInputParamClassName;
        }
    }

    /**
     * Renderer Class
     */
    private class Renderer implements ProviderPortletNode {
        //Renderer class name
        private String      mRendererClassName;
        
        //Render container
        private boolean     mRenderContainer;
        
        //Render customize
        private boolean     mRenderCustomize;
        
        //Auto Redirect
        private boolean     mAutoRedirect;
        
        //Content Type
        private String      mContentType;
        
        //Show Page
        private String      mShowPage;
        
        //About Page
        private String      mAboutPage;
        
        //Edit Page
        private String      mEditPage;
        
        //Show details page
        private String      mShowDetailsPage;

        /**
         * Returns property value as XML and it's children.
         */
        public String toXML() {
            // Sized for the fixed set of renderer child elements plus typical values.
            StringBuffer xml = new StringBuffer(550)
                                        .append("\t\t<renderer");
            // The class attribute is written only when a renderer class name is set.
            if (mRendererClassName != null) {
                xml.append(" class=\"")
                                .append(mRendererClassName)
                                .append("\">\n");
            } else
                xml.append(">\n");
            // All eight child elements are always written, even when unset. Unset page strings
            // appear as "null" and unset booleans as "false".
            xml.append("\t\t\t<renderContainer>")
                            .append(mRenderContainer)
                            .append("</renderContainer>\n")
                            .append("\t\t\t<renderCustomize>")
                            .append(mRenderCustomize)
                            .append("</renderCustomize>\n")
                            .append("\t\t\t<autoRedirect>")
                            .append(mAutoRedirect)
                            .append("</autoRedirect>\n")
                            .append("\t\t\t<contentType>")
                            .append(mContentType)
                            .append("</contentType>\n")
                            .append("\t\t\t<showPage>")
                            .append(mShowPage)
                            .append("</showPage>\n")
                            .append("\t\t\t<aboutPage>")
                            .append(mAboutPage)
                            .append("</aboutPage>\n")
                            .append("\t\t\t<editPage>")
                            .append(mEditPage)
                            .append("</editPage>\n")
                            .append("\t\t\t<showDetailsPage>")
                            .append(mShowDetailsPage)
                            .append("</showDetailsPage>\n")
                            .append("\t\t</renderer>");

            return xml.toString();
        }

        /**
         * Constructor
         */
        public Renderer() {
        }

        /**
         * Get renderer class name.
         * @return <code>String</code>
         */
        public String getRendererClassName() {
            return mRendererClassName;
        }

        /**
         * Set the renderer class name.
         * @param pRendererClassName <code>String</code>
         */
        public void setRendererClassName(String pRendererClassName) {
            mRendererClassName = pRendererClassName;
        }

        /**
         * Get render container boolean.
         * @return <code>boolean</code>
         */
        public boolean getRenderContainer() {
            return mRenderContainer;
        }

        /**
         * Set "render container."
         * @param pRenderContainer <code>boolean</code>
         */
        public void setRenderContainer(boolean pRenderContainer) {
            mRenderContainer = pRenderContainer;
        }

        /**
         * Get render customize boolean.
         * @return <code>boolean</code>
         */
        public boolean getRenderCustomize() {
            return mRenderCustomize;
        }

        /**
         * Set "render customize."
         * @param pRenderCustomize <code>boolean</code>
         */
        public void setRenderCustomize(boolean pRenderCustomize) {
            mRenderCustomize = pRenderCustomize;
        }

        /**
         * Get Autoredirect boolean.
         * @return <code>boolean</code>
         */
        public boolean getAutoRedirect() {
            return mAutoRedirect;
        }

        /**
         * Set Autoredirect.
         * @param pAutoRedirect <code>boolean</code>
         */
        public void setAutoRedirect(boolean pAutoRedirect) {
            mAutoRedirect = pAutoRedirect;
        }

        /**
         * Get content type.
         * @return <code>String</code>
         */
        public String getContentType() {
            return mContentType;
        }

        /**
         * Set the content type.
         * @param pContentType <code>String</code>
         */
        public void setContentType(String pContentType) {
            mContentType = pContentType;
        }

        /**
         * Get show page.
         * @return <code>String</code>
         */
        public String getShowPage() {
            return mShowPage;
        }

        /**
         * Set show page.
         * @param pShowPage <code>String</code>
         */
        public void setShowPage(String pShowPage) {
            mShowPage = pShowPage;
        }

        /**
         * Get about page.
         * @return <code>String</code>
         */
        public String getAboutPage() {
            return mAboutPage;
        }

        /**
         * Set about page.
         * @param pAboutPage <code>String</code>
         */
        public void setAboutPage(String pAboutPage) {
            mAboutPage = pAboutPage;
        }

        /**
         * Get edit page.
         * @return <code>String</code>
         */
        public String getEditPage() {
            return mEditPage;
        }

        /**
         * Set edit page.
         * @param pEditPage <code>String</code>
         */
        public void setEditPage(String pEditPage) {
            mEditPage = pEditPage;
        }

        /**
         * Get show details page.
         * @return String
         */
        public String getShowDetailsPage() {
            return mShowDetailsPage;
        }

        /**
         * Set show details page.
         * @param pShowDetailsPage <code>String</code>
         */
        public void setShowDetailsPage(String pShowDetailsPage) {
            mShowDetailsPage = pShowDetailsPage;
        }
    }

    /**
     * Personalization Manager Class
     */
    private class PersonalizationManager implements ProviderPortletNode {

        //Personalization Manager name (class)
        private String      mPMClassName;
        
        //Personalization Manager Data Object name (class)
        private String      mPMDataClassName;

        /**
         * Returns property value as XML and it's children.
         */
        public String toXML() {
            // Sized for one manager with typical class names.
            StringBuffer xml = new StringBuffer(150)
                                        .append("\t\t<personalizationManager");
            // The class attribute is written only when a manager class name is set.
            if (mPMClassName != null) {
                xml.append(" class=\"")
                                .append(mPMClassName)
                                .append("\">\n");
            } else
                xml.append(">\n");
            // The dataClass element is always written. A null data class name prints as "null".
            xml.append("\t\t\t<dataClass>")
                            .append(mPMDataClassName)
                            .append("</dataClass>\n")
                            .append("\t\t</personalizationManager>");
            return xml.toString();
        }

        /**
         * Constructor
         */
        public PersonalizationManager() {
        }

        /**
         * Constructor
         */
        public PersonalizationManager(String pPMClassName, String pPMDataClassName) {
            mPMClassName = pPMClassName;
            mPMDataClassName = pPMDataClassName;
        }

        /**
         * Get personalization manager data class name
         * @return String
         */
        public String getPMDataClassName() {
            return mPMDataClassName;
        }

        /**
         * Set the name of the personalization manager data class.
         * @param pPMDataClassName <code>String</code>
         */
        public void setPMDataClassName(String pPMDataClassName) {
            mPMDataClassName = pPMDataClassName;
        }

        /**
         * Get personalization manager class name.
         * @return <code>String</code>
         */
        public String getPMClassName() {
            return mPMClassName;
        }

        /**
         * Set the name of the personalization manager class name.
         * @param pPMClassName <code>String</code>
         */
        public void setPMClassName(String pPMClassName) {
            mPMClassName = pPMClassName;
        }
    }
}
