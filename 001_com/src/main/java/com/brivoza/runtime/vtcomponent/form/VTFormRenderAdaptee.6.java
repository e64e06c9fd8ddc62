package com.brivoza.runtime.vtcomponent.form;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.model.FavFormExitOptionsInfo;
import com.brivoza.runtime.model.FavRowExitOptionsInfo;
import com.brivoza.runtime.model.FavoritesModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.WebGraphicButton;
import com.brivoza.webgui.WebMenu;
import com.brivoza.webgui.WebMenuBase;
import com.brivoza.webgui.WebMenuItem;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Builds hyper exit drop-down menus and custom toolbar buttons for a form. mLoginEnv and
 * mOwVirtual are dereferenced without checks, so both must be set before any method runs.
 */
public class VTFormRenderAdaptee
{

  protected LoginEnvironment mLoginEnv = null;
  protected OWVirtual mOwVirtual = null;

  /**
   * Builds the drop-down menu and its graphic button for one hyper exit. Returns null when nothing
   * is to be shown. The button is attached to the returned menu.
   */
  private WebMenu addHyperMenuItem(PrintWriter out, VTHyperMenuExit hyperExit, VTForm form)
  {
    boolean pureCE = false;
    VTHyperMenuExit mhyperExit = hyperExit;

    String BUTTON_NORMALURL2 = null;
    StringBuffer buttonTitle = new StringBuffer(30);
    String BUTTON_TITLE = null;
    String BUTTON_HTMLNAME = null;
    String BUTTON_NORMALURL = null;
    String BUTTON_ACTIONCOMMAND = null;

    ResourceBundle bundle = form.getOwClient().getBundle();

    MafletResourceUrlBuilder resUrlBuilder = form.getOwClient().getResourceUrlBuilder();
    // platform 4 is the pure CE platform
    if( mLoginEnv.getFormFactor().getPlatform() == 4 )
    {
      pureCE = true;
    }
    BUTTON_ACTIONCOMMAND = mhyperExit.getActionCommand();
    boolean isAccessibility = form.getOwClient().getUserPreference().isAccessibilityMode();
    String buttonID = null;

    /* Unique id for the exit button */
    buttonID = " ID=C" + hyperExit.getFullyQualifiedId();

    /*
     * case File_Exit - does not require to render anything, so return.
     */
    if( !hyperExit.isEnabled() )
    {
      return null;
    }
    if( BUTTON_ACTIONCOMMAND == null )
    {
      return null;
    }
    if( BUTTON_ACTIONCOMMAND.equals( "File_Exit" ) )
    {
      return null;
    }

    /*
     * Case Form_Exit : Set the title, html name and button images
     */
    if( BUTTON_ACTIONCOMMAND.equals( "Form_Exit" ) )
    {
      BUTTON_TITLE = Util.getBundleString( bundle, "HTML_FORMEXIT", "Form" );
      // Every "&" is removed from the translated title before the hotkey underline is applied at
      // the conversion below.
      BUTTON_TITLE = Statics.replace( BUTTON_TITLE, "&", "" );
      BUTTON_HTMLNAME = "FORM_EXIT_BUTTON";

      if( pureCE )
      {
        // Pure CE gets a single image, so BUTTON_NORMALURL2 stays null.
        BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exitCE.gif" ).toString();

      }
      else
      {
        if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exit_rtl.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/form_exitmo_rtl.gif" ).toString();
        }
        else
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exit.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/form_exitmo.gif" ).toString();
        }
      }
      // The tooltip is the title followed by the translated shortcut hint and the letter, for
      // example "Form (Ctrl+Alt+F)" when the bundle default is used.
      buttonTitle.append( BUTTON_TITLE );
      buttonTitle.append( " (" );
      buttonTitle.append( Util.getBundleString( bundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+" ) );
      buttonTitle.append( "F)" );

    }
    /*
     * Case Row_Exit : Set the title, html name and button images
     */
    else if( BUTTON_ACTIONCOMMAND.equals( "Row_Exit" ) )
    {
      BUTTON_TITLE = Util.getBundleString( bundle, "HTML_ROWEXIT", "Row" );
      BUTTON_TITLE = Statics.replace( BUTTON_TITLE, "&", "" );
      BUTTON_HTMLNAME = "ROW_EXIT_BUTTON";

      if( pureCE )
      {
        BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/row_exitCE.gif" ).toString();

      }
      else
      {
        if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/row_exit_rtl.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/row_exitmo_rtl.gif" ).toString();
        }
        else
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/row_exit.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/row_exitmo.gif" ).toString();
        }
      }
      buttonTitle.append( BUTTON_TITLE );
      buttonTitle.append( " (" );
      buttonTitle.append( Util.getBundleString( bundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+" ) );
      buttonTitle.append( "R)" );
    }
    /*
     * Case Report_Exit : Set the title, html name and button images
     */
    else if( BUTTON_ACTIONCOMMAND.equals( "Report_Exit" ) )
    {
      BUTTON_TITLE = Util.getBundleString( bundle, "HTML_REPORTEXIT", "Report" );
      BUTTON_TITLE = Statics.replace( BUTTON_TITLE, "&", "" );
      BUTTON_HTMLNAME = "REPORT_EXIT_BUTTON";

      if( pureCE )
      {
        BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/report_exitCE.gif" ).toString();
      }
      else
      {
        if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/report_exit_rtl.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/report_exitmo_rtl.gif" ).toString();
        }
        else
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/report_exit.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/report_exitmo.gif" ).toString();
        }
      }
      buttonTitle.append( BUTTON_TITLE );
      buttonTitle.append( " (" );
      buttonTitle.append( Util.getBundleString( bundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+" ) );
      buttonTitle.append( "P)" );
    }
    /*
     * Case View_Exit : Set the title, html name and button images
     */
    else if( BUTTON_ACTIONCOMMAND.equals( "View_Exit" ) )
    {
      // View exits add no shortcut hint, so their tooltip text stays empty.
      BUTTON_TITLE = Util.getBundleString( bundle, "HTML_VIEWEXIT", "View" );
      BUTTON_TITLE = Statics.replace( BUTTON_TITLE, "&", "" );
      BUTTON_HTMLNAME = "VIEW_EXIT_BUTTON";

      if( pureCE )
      {
        BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/view_exitCE.gif" ).toString();
      }
      else
      {
        if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/view_exit_rtl.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/view_exitmo_rtl.gif" ).toString();
        }
        else
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/view_exit.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/view_exitmo.gif" ).toString();
        }
      }
    }
    /*
     * Case Programming Error : Set the title, html name and button images
     */
    else
    {
      BUTTON_TITLE = "Error";
      BUTTON_HTMLNAME = "PROGRAMMING_ERROR";

      if( pureCE )
      {
        BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exitCE.gif" ).toString();
      }
      else
      {
        if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exit_rtl.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/form_exitmo_rtl.gif" ).toString();
        }
        else
        {
          BUTTON_NORMALURL = resUrlBuilder.createUrl( "/img/form_exit.gif" ).toString();
          BUTTON_NORMALURL2 = resUrlBuilder.createUrl( "/img/form_exitmo.gif" ).toString();
        }
      }
    }

    // For browser levels below 5, a hidden input is rendered for the exit
    if( !pureCE && mLoginEnv.getFormFactor().getBrowserLevel() < 5.0 )
    {
      out.print( "<INPUT TYPE=hidden NAME=" );

      if( BUTTON_ACTIONCOMMAND.equals( "Form_Exit" ) )
      {
        out.print( "hmsf" );
      }
      else if( BUTTON_ACTIONCOMMAND.equals( "Row_Exit" ) )
      {
        out.print( "hmsg" );
      }
      else if( BUTTON_ACTIONCOMMAND.equals( "Report_Exit" ) )
      {
        out.print( "hmsr" );
      }
      else if( BUTTON_ACTIONCOMMAND.equals( "View_Exit" ) )
      {
        out.print( "hmsv" );
      }
      else
      {
        out.print( "UNKNOWN_PROGRAMMING_ERROR" );
      }
      out.println( ">" );
    }

    ArrayList hyperItemTitleArray = new ArrayList();
    ArrayList hyperItemIDArray = new ArrayList();

    // Retrieve all hyper menu item title and ids
    retrieveHyperItemTitleAndID( out, hyperExit, hyperItemTitleArray, hyperItemIDArray );

    // 1 = form exit, 2 = row exit, 3 = report exit, 4 = view exit
    int actionCommand = 0;
    if( BUTTON_ACTIONCOMMAND.equals( "Form_Exit" ) )
    {
      actionCommand = 1;
    }
    else if( BUTTON_ACTIONCOMMAND.equals( "Row_Exit" ) )
    {
      actionCommand = 2;
    }
    else if( BUTTON_ACTIONCOMMAND.equals( "Report_Exit" ) )
    {
      actionCommand = 3;
    }
    else if( BUTTON_ACTIONCOMMAND.equals( "View_Exit" ) )
    {
      actionCommand = 4;
    }

    String strWithHotKey = Util.convertToTitleWithHotkeyUnderscore( BUTTON_TITLE, hyperExit.getAccCharacter() );

    WebGraphicButton webGraphicBtn;
    if( pureCE )
    {
      webGraphicBtn = new WebGraphicButton( BUTTON_NORMALURL, BUTTON_NORMALURL2, null, null, buttonTitle.toString(),
          BUTTON_HTMLNAME, strWithHotKey, 1 );
    }
    else
    {
      webGraphicBtn = new WebGraphicButton( BUTTON_NORMALURL, BUTTON_NORMALURL2, null, buttonID, buttonTitle.toString(),
          BUTTON_HTMLNAME, strWithHotKey, 4 );
    }

    WebMenu webMenu = new WebMenu( hyperExit.getTitle() );
    webMenu.setID( new StringBuffer( "HE" ).append( hyperExit.getFullyQualifiedId() ).append( hyperExit.getHTMLName() ) );

    String strFavorites = Util.getBundleString( bundle, "TEDS_FAVORITES", "Favorites" );
    String strForm = Util.getBundleString( bundle, "TE_FORM", "Form" );
    String strRow = Util.getBundleString( bundle, "JH_EXPIMPROW", "Row" );
    FavoritesModel favModel = form.mModel.getFavoritesModel();

    // Form exits with no favourites get: Favorites label, separator, Form label. With favourites,
    // one item per favourite sits between the Favorites label and the separator.
    if( actionCommand == 1 )
    {
      if( null == favModel || favModel.getFormExitOptionsCount() == 0 )
      {
        renderDefaultLabels( webMenu, strFavorites, bundle );
        WebMenuBase menuBaseSeparator = new WebMenuItem( "-" );
        webMenu.addMenuChild( menuBaseSeparator );
        renderDefaultLabels( webMenu, strForm, bundle );
      }
      else if( null != favModel && favModel.getFormExitOptionsCount() > 0 )
      {
        renderDefaultLabels( webMenu, strFavorites, bundle );
        for( int i = 0; i < favModel.getFormExitOptionsCount(); i++ )
        {
          WebMenuBase locMenuBase = new WebMenuItem();
          FavFormExitOptionsInfo ffeoInfo = favModel.getFavFormExitOptionsInfo( i );
          // Each favourite is enabled or disabled to match the control it names on the owning
          // form.
          IControl vTheControl = ((VTForm) form.getFormOwner()).getControl( ffeoInfo.getIDObject() );

          locMenuBase.setTitle( ffeoInfo.getTitle() );
          locMenuBase.setEnabled( vTheControl.isEnabled());
          StringBuffer href = new StringBuffer( 80 );
          href.append( "javascript:JDEDTAFactory.getInstance('" );
          href.append( mOwVirtual.getNamespace() );
          href.append( "').post('" );
          // A namespace of zero or one character is not put in front of the favourite's fully
          // qualified id; getMenu's item links never add it.
          if( mOwVirtual.getNamespace().length() > 1 )
          {
            href.append( mOwVirtual.getNamespace() );
          }
          href.append( ffeoInfo.getFullyQualifiedId() );
          href.append( "');" );
          ((WebMenuItem) locMenuBase).setHREF( href );
          // The "FEFA" and "REFA" prefixes keep favourite item IDs apart from the "HE" IDs given
          // to hyper exit items.
          locMenuBase.setID( new StringBuffer( "FEFA" ).append( ffeoInfo.getFullyQualifiedId() ) );
          webMenu.addMenuChild( locMenuBase );
        }
        WebMenuBase menuBaseSeparator = new WebMenuItem( "-" );
        webMenu.addMenuChild( menuBaseSeparator );
        renderDefaultLabels( webMenu, strForm, bundle );
      }
    }
    if( actionCommand == 2 )
    {
      if( null == favModel || favModel.getRowExitOptionsCount() == 0 )
      {
        renderDefaultLabels( webMenu, strFavorites, bundle );
        WebMenuBase menuBaseSeparator = new WebMenuItem( "-" );
        webMenu.addMenuChild( menuBaseSeparator );
        renderDefaultLabels( webMenu, strRow, bundle );
      }
      else if( null != favModel && favModel.getRowExitOptionsCount() > 0 )
      {
        renderDefaultLabels( webMenu, strFavorites, bundle );
        for( int i = 0; i < favModel.getRowExitOptionsCount(); i++ )
        {
          WebMenuBase locMenuBase = new WebMenuItem();
          FavRowExitOptionsInfo frInfo = favModel.getFavRowExitOptionsInfo( i );

          IControl vTheControl = ((VTForm) form.getFormOwner()).getControl( frInfo.getIDObject() );

          locMenuBase.setTitle( frInfo.getTitle() );
          locMenuBase.setEnabled( vTheControl.isEnabled() );
          StringBuffer href = new StringBuffer( 80 );
          href.append( "javascript:JDEDTAFactory.getInstance('" );
          href.append( mOwVirtual.getNamespace() );
          href.append( "').post('" );
          if( mOwVirtual.getNamespace().length() > 1 )
          {
            href.append( mOwVirtual.getNamespace() );
          }
          href.append( frInfo.getFullyQualifiedId() );
          href.append( "');" );
          ((WebMenuItem) locMenuBase).setHREF( href );
          locMenuBase.setID( new StringBuffer( "REFA" ).append( frInfo.getFullyQualifiedId() ) );
          webMenu.addMenuChild( locMenuBase );
        }
        WebMenuBase menuBaseSeparator = new WebMenuItem( "-" );
        webMenu.addMenuChild( menuBaseSeparator );
        renderDefaultLabels( webMenu, strRow, bundle );
      }
    }
    WebMenu webMenu2 = null;

    // With recursion false, getMenu fills the passed menu and returns that same object, so
    // webMenu2 is webMenu: the favourites section built above comes first and the hyper exit
    // children follow it.
    webMenu2 = (WebMenu) getMenu( hyperExit, webMenu, false );
    if( actionCommand == 1 || actionCommand == 2
        || actionCommand == 3 || actionCommand == 4 )
    {
      // Link the button to its drop-down menu
      StringBuffer addHref = new StringBuffer( 286 );
      // Points the button at the drop-down menu by that menu's ID, which is "HE" plus the fully
      // qualified id plus the HTML name.
      addHref.append( "launchMenuID=\"" );
      addHref.append( webMenu2.getID() );
      addHref.append( "\"" );
      webGraphicBtn.setAdditionalAttributes( addHref );
    }
    webMenu2.setWebGraphicButton( webGraphicBtn );
    webMenu2.setAccessibilityMode( isAccessibility );
    return webMenu2;
  }

  /**
   * The ID is picked by comparing the label with the translated Favorites string, so a Form or Row
   * label that translates to the same text also gets "FavoritesLabel". All other labels share the
   * ID "FormRowLabels".
   */
  private void renderDefaultLabels( WebMenu pwebMenu, String strLabel, ResourceBundle bundle )
  {
    WebMenuBase locMenuBase = new WebMenuItem();
    locMenuBase.setTitle( strLabel );
    locMenuBase.setEnabled( true );
    if( strLabel.equals( Util.getBundleString( bundle, "TEDS_FAVORITES", "Favorites" ) ) )
    {
      locMenuBase.setID( new StringBuffer( "FavoritesLabel" ) );
    }
    else
    {
      locMenuBase.setID( new StringBuffer( "FormRowLabels" ) );
    }
    pwebMenu.addMenuChild( locMenuBase );
  }

  /**
   * Builds the menu entries for the children of the hyper exit. With recursion a new sub menu is created for the
   * hyper exit.
   */
  private WebMenu getMenu( VTHyperMenuExit hyperExit, WebMenu webMenu, boolean recursion )
  {
    if( recursion )
    {
      webMenu = new WebMenu( hyperExit.getTitle() );
      webMenu.setID( new StringBuffer( "HE" ).append( hyperExit.getFullyQualifiedId() ).append(
          hyperExit.getHTMLName() ) );
    }

    String menuTitle = null;
    for( int i = 0; i < hyperExit.getChildCount(); i++ )
    {
      boolean renderSeparator = false;
      VTHyperMenuExit hyperMenu = (VTHyperMenuExit) hyperExit.getChildAt( i );
      WebMenuBase childMenu = null;
      if( hyperMenu.getChildCount() == 0 )
      {
        // The separator is added after the item itself, and only for leaf items.
        if( hyperMenu.hasMenuSeparator() )
        {
          renderSeparator = true;
        }
        // for a menu item
        childMenu = new WebMenuItem();
        StringBuffer tempTitle = new StringBuffer( 50 );
        // The hotkey form is used only when an accelerator exists and the item is an app-defined
        // hotkey button. Otherwise the title is HTML-encoded.
        if( hyperMenu.getAccCharacter() != null && hyperMenu.isAppDefinedHotkeyButton() )
        {
          String strWithHotKey = Util.convertToTitleWithHotkeyUnderscore( hyperMenu.getTitle(), hyperMenu.getAccCharacter() );
          if( hyperMenu.getTitle() != null )
          {
            tempTitle.append( strWithHotKey );
            tempTitle.append( "&nbsp;&nbsp;&nbsp;" );
            // For example, with the default text and hotkey 's', this gives the underscored title,
            // three non-breaking spaces, then "(Ctrl + Shift + S)".
            tempTitle.append( "("
                + Util.getBundleString( mLoginEnv.getBundle(), "JH_APPDEFINED_TOOLTIP", "Ctrl + Shift + " ) ).append(
                Character.toUpperCase( hyperMenu.getAccCharacter().charValue() ) ).append( ")" );
            menuTitle = tempTitle.toString();
          }

        }
        else
        {
          menuTitle = HTMLEncoder.encode( hyperMenu.getTitle() );
        }

        childMenu.setTitle( menuTitle );
        childMenu.setEnabled( hyperMenu.isEnabled() );
        StringBuffer href = new StringBuffer( 80 );
        href.append( "javascript:JDEDTAFactory.getInstance('" );
        href.append( mOwVirtual.getNamespace() );
        href.append( "').post('" );
        href.append( hyperMenu.getFullyQualifiedId() );
        href.append( "');" );
        ((WebMenuItem) childMenu).setHREF( href );
      }
      else
      {
        // for a submenu item
        childMenu = getMenu( hyperMenu, webMenu, true );
        childMenu.setEnabled( hyperMenu.isEnabled() );
      }
      // For a submenu this replaces the ID set in the recursive call, so nested menus end up with
      // "HE" plus the id, without the HTML name.
      childMenu.setID( new StringBuffer( "HE" ).append( hyperMenu.getFullyQualifiedId() ) );
      webMenu.addMenuChild( childMenu );
      if( renderSeparator )
      {
        WebMenuBase menuBaseSeparator = new WebMenuItem( "-" );
        webMenu.addMenuChild( menuBaseSeparator );
      }
    }
    return webMenu;
  }

  /**
   * Traverse the Hyper Menu tree and retrieve the title and id of all enable and disable menu items. The items are
   * stored in hyperItemTitleArray and hyperItemIDArray.
   * 
   * @param out
   * @param hyperExit
   * @param hyperItemTitleArray
   *          Array of title of all enable and disable menu items.
   * @param hyperItemIDArray
   *          Array of id of all enable and disable menu items. Note: Enabled menu items contain the fully qualified id,
   *          Disabled menu items contain -1 as id.
   */
  private void retrieveHyperItemTitleAndID( PrintWriter out, VTHyperMenuExit hyperExit, ArrayList hyperItemTitleArray,
      ArrayList hyperItemIDArray )
  {
    for( int i = 0; i < hyperExit.getChildCount(); i++ )
    {
      VTHyperMenuExit hyperMenu = (VTHyperMenuExit) hyperExit.getChildAt( i );
      if( hyperMenu.getChildCount() == 0 )
      {
        // for a menu item
        hyperItemTitleArray.add( hyperMenu.getTitle() );
        if( hyperMenu.isEnabled() )
        {
          hyperItemIDArray.add( hyperMenu.getFullyQualifiedId() );
        }
        else
        {
          // Add -1 instead.
          hyperItemIDArray.add( "-1" );
        }
      }
      else
      {
        // for a submenu item
        retrieveHyperItemTitleAndID( out, hyperMenu, hyperItemTitleArray, hyperItemIDArray );
      }
    }
  }

  /**
   * Adds a graphic button to vResCustomButtonsVect for every toolbar item in the hyper exit tree.
   * Returns whether any of them is visible and enabled.
   */
  private boolean renderCustomButtons( VTForm form, VTHyperMenuExit hyperExit, Vector vResCustomButtonsVect,
      ResourceBundle bundle )
  {
    String normal_url = null;
    String url2 = null;
    boolean pureCE = false;
    // platform 4 is the pure CE platform
    if( mLoginEnv.getFormFactor().getPlatform() == 4 )
    {
      pureCE = true;
    }
    boolean found = false;
    String pCorrelationID = mOwVirtual.getNamespace();
    MafletResourceUrlBuilder resUrlBuilder = form.getOwClient().getResourceUrlBuilder();
    for( int i = 0; i < hyperExit.getChildCount(); i++ )
    {
      VTHyperMenuExit hyperMenu = (VTHyperMenuExit) hyperExit.getChildAt( i );

      if( hyperMenu.isInToolBar() )
      {
        WebGraphicButton webGraphicBtn2 = null;
        StringBuffer additionalClick2 = null;
        boolean accessibilityMode = form.getOwClient().getUserPreference().isAccessibilityMode();
        // In accessibility mode the script is passed to the button constructor. Otherwise it is
        // set through setAdditionalClick below, so each button gets it by exactly one of the two
        // routes.
        if( accessibilityMode )
        {
          additionalClick2 = new StringBuffer( 100 ).append( "javascript:onClick=" ).append(
              "JDEDTAFactory.getInstance('" ).append( pCorrelationID ).append( "').post('" );
        }
        else
        {
          additionalClick2 = new StringBuffer( 100 ).append( "javascript:" ).append( "JDEDTAFactory.getInstance('" )
              .append( pCorrelationID ).append( "').post('" );
        }

        additionalClick2.append( hyperMenu.getFullyQualifiedId() );
        additionalClick2.append( "')" );
        String hcCustomButtonID = " ID=C" + hyperMenu.getFullyQualifiedId();
        if( pureCE )
        {
          String additionalClick3 = null;
          if( accessibilityMode )
          {
            additionalClick3 = additionalClick2.toString();
          }
          webGraphicBtn2 = new WebGraphicButton(
              resUrlBuilder.createUrl( "/img/hcCE0.gif" ).toString(),
              resUrlBuilder.createUrl( "/img/hcCE0mo.gif" ).toString(),
              additionalClick3, hcCustomButtonID, hyperMenu.getTitle(), "hc0", hyperMenu.getTitleWithBoldAccKey(),
              1 );
        }
        else
        {
          normal_url = resUrlBuilder.createUrl( "/img/hc0.gif" ).toString();
          url2 = resUrlBuilder.createUrl( "/img/hc0mo.gif" ).toString();
          // In right-to-left layout these replace the default images chosen just above.
          if( mLoginEnv.getNetManager().getUserPreference().getRtlLayout() )
          {
            normal_url = resUrlBuilder.createUrl( "/img/hc0_rtl.gif" ).toString();
            url2 = resUrlBuilder.createUrl( "/img/hc0mo_rtl.gif" ).toString();
          }
          String additionalClick3 = null;
          if( accessibilityMode )
          {
            additionalClick3 = additionalClick2.toString();
          }
          // Only non-CE buttons with an accelerator get the shortcut hint in the tooltip. Pure CE
          // buttons always show the plain title.
          if( hyperMenu.getAccCharacter() != null )
          {
            StringBuffer toolTipVar = new StringBuffer( 16 );
            toolTipVar.append( hyperMenu.getTitle() );
            toolTipVar.append( " (" );
            // translated shortcut hint
            toolTipVar
                .append( Util.getBundleString( bundle, "JH_APPDEFINED_TOOLTIP", "Ctrl+Shift+" ) );

            toolTipVar.append( Character.toUpperCase( hyperMenu.getAccCharacter().charValue() ) );
            toolTipVar.append( ")" );
            webGraphicBtn2 = new WebGraphicButton(
                normal_url,
                url2,
                additionalClick3,
                hcCustomButtonID,
                toolTipVar.toString(), "hc0",
                hyperMenu.getTitleWithBoldAccKey(),
                4 );
          }
          else
          {
            webGraphicBtn2 = new WebGraphicButton(
                normal_url,
                url2,
                additionalClick3,
                hcCustomButtonID,
                hyperMenu.getTitle(),
                "hc0",
                hyperMenu.getTitleWithBoldAccKey(),
                4 );
          }
        }

        if( !accessibilityMode )
        {
          webGraphicBtn2.setAdditionalClick( additionalClick2 );
        }
        webGraphicBtn2.setVisible( hyperMenu.isVisible() );
        webGraphicBtn2.setEnabled( hyperMenu.isEnabled() );
        webGraphicBtn2.setID( "" + hyperMenu.getFullyQualifiedId() );
        vResCustomButtonsVect.addElement( webGraphicBtn2 );
        // Reads back the state just set, so found is true only if at least one toolbar button
        // somewhere in the tree is both visible and enabled.
        if( webGraphicBtn2.isVisible() && webGraphicBtn2.isEnabled() )
        {
          found = true;
        }
      }
      // Every child is searched, not only the toolbar ones, so toolbar items nested at any depth
      // are collected in depth-first order, each parent before its descendants.
      if( renderCustomButtons( form, hyperMenu, vResCustomButtonsVect, bundle ) )
      {
        found = true;
      }
    }
    return found;
  }

}
