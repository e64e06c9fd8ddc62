/*
 * Renders a container's child controls as HTML, choosing between two layouts from the session's
 * form factor. The HTML4 path wraps the container in a relatively positioned div and each child in
 * an absolutely positioned span. It records runtime left and width values on the components and
 * collects "effected controls below" groups, which it hands to the owning VTForm. The HTML3.2 path
 * builds sorted column and row offset vectors from the visible children. It then emits a nested
 * table with a spacer row, followed by one cell per control with COLSPAN/ROWSPAN worked out from
 * those offsets and a per-column occupancy counter. The shared helpers are static and hold no
 * state, apart from the div prefix constant.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.Rectangle;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.util.IntVector;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.runtime.vtcomponent.form.VTWizardForm;
import com.brivoza.runtime.vtcomponent.grid.VTFormGrid;
import com.brivoza.runtime.vtcomponent.grid.VTPCGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Utility class for HTML rendering operations which are common to containers: Forms, Group Boxes, SubForms, etc. This
 * class contains the bulk of the HTML3.2 functionality for these objects, which is nearly identical across hierarchy
 * of container objects.
 * 
 */
public class VTContainerRenderAdaptee {
  /**
   * Serves both as the tag name of the container wrapper and as the prefix of its id when no grid
   * position is given.
   */
  private static final String PREFIX_DIV = "div";

  /**
   * Renders common HTML for all container objects. Invoked from <code>VTContainer</code>,<code>VTForm</code> ,
   * <code>VTSubForm</code>, <code>VTGroupBox</code> and <code>VTTabPane</code>.
   * 
   * @param req the servlet request
   * @param login the login environment for this session
   * @param out the writer for this component
   * @param container container object being rendered
   * @param viewSubControls the sub controls of the container
   */
  public void renderContainer(MafletRequest req, LoginEnvironment login, PrintWriter out, VTContainer container,
      ArrayList viewSubControls, String gridPosition) {

    // HTML3.2 is used for platform 3, and for platform 4 when the browser level is below 5.5.
    // Every other combination takes the HTML4 path.
    if ( (login.getFormFactor().getPlatform() == 3)
        || (login.getFormFactor().getPlatform() == 4 && (login.getFormFactor()
            .getBrowserLevel() < 5.5))) {
      renderContainerHTML3(req, login, out, container, viewSubControls, gridPosition);
    } else {
      renderContainerHTML4(req, login, out, container, viewSubControls, gridPosition);
    }
  }

  /**
   * Does HTML4.0 rendering.
   */
  private static void renderContainerHTML4(MafletRequest req, LoginEnvironment login, PrintWriter out,
      VTContainer container, ArrayList viewSubControls, String gridPosition) {

    // On platform 4 every pixel value is scaled down to 90%, so a 300px width becomes 270px; the
    // casts below truncate the result.
    float scaleFactor = 1.f;
    if (login.getFormFactor().getPlatform() == 4) {
      scaleFactor = 0.9f;
    }

    boolean isSubForm = container instanceof VTSubForm;
    boolean isGroupBox = container instanceof VTGroupBox;
    boolean isTabPane = container instanceof VTTabPane;
    boolean isWizardForm = container instanceof VTWizardForm;
    int width = (int)(container.getBounds().width * scaleFactor);
    int height = (int)(container.getBounds().height * scaleFactor);
    StringBuffer str = new StringBuffer(286);
    str.append("<");
    str.append(PREFIX_DIV);
    str.append("  style=\"position:relative;");

    if ("FormBelowGrid".equals(gridPosition)) {
      str.append(" display:none;");
    }
    // Wizard forms always stretch to 100% width and get no height at all, so their runtime width
    // is never set here.
    if (isWizardForm) { // X width
      str.append(" width:100%;");

    } else {
      if (width > 0) {
        str.append(" width: ");
        if (isTabPane) {
          str.append("100%;");
        } else {
          // A subform loses 2px before its runtime width is recorded (200 becomes 198). Tab panes
          // use 100% and leave the runtime width untouched.
          if (isSubForm) {
            width = width - 2;
          }
          container.setRuntimeWidth(width);
          str.append(width);
          str.append("px; ");
        }
      }
      if (height > 0) {
        str.append(" height: ");
        // The part below a grid is only as tall as the container minus the first child's y, so
        // height 400 with a first child at y 250 gives 150px. This assumes viewSubControls is
        // non-empty.
        if ("FormBelowGrid".equals(gridPosition)) {
          VTComponent component = (VTComponent)viewSubControls.get(0);
          str.append((height - component.getBounds().y));
        } else if ("FormAboveGrid".equals(gridPosition) && container instanceof VTForm) {
          ArrayList controlsBelowGrid = ((VTForm)container).getControlsBelowGrid();
          if (controlsBelowGrid.size() > 0) {
            VTComponent component = (VTComponent)controlsBelowGrid.get(0);
            str.append(component.getBounds().y);
          } else {
            str.append(height);
          }
        } else {
          str.append(height);
        }
        str.append("px;");
      }
    }

    str.append("\"");
    str.append(" id=");
    
    // The id value is written without quotes; it is either the grid position string itself or
    // "div" followed by the container's fully qualified id.
    if(null!=gridPosition){
        str.append(gridPosition);   
      } else {
        str.append(PREFIX_DIV);
        str.append(container.getFullyQualifiedId());
      }
    
    // Keyboard and context-menu handlers are attached to every container except tab panes and
    // subforms, which leave these events to their enclosing form.
    if ( !isTabPane && !isSubForm) {
      str.append(" onkeydown=\"return FormKeyboardHandler.onContainerKeyDown(event,'");
      str.append(container.getFullyQualifiedId());
      str.append("')\"");
     str.append(" onmousedown=return true;");
      str.append(" oncontextmenu=\"return FormKeyboardHandler.formExitContextMenu(event)\" ");
    }

    str.append(">");

    // yOffset is vertical space reserved for a title or border, and is subtracted from every
    // child's y below. It is 10 for a titled group box or a subform with title space, 5 for other
    // group boxes and subforms, 30 for a tab pane, and 0 otherwise.
    int yOffset = 0;
    if ( (isGroupBox && (container.getTitle() != null && container.getTitle().length() > 0))
        || (isSubForm && ((VTSubForm)container).hasTitleSpace())) {
      yOffset = 10;
    } else if (isGroupBox || isSubForm) {
      yOffset = 5;
    } else {
      if (container instanceof VTTabPane) {
        yOffset = 30;
      }
    }

    // Shifts children up so the first one lands near the top. A child at y 250 adds 245, and
    // inside a plain form that child's top becomes 5 before scaling.
    if ("FormBelowGrid".equals(gridPosition)) {
      VTComponent component = (VTComponent)viewSubControls.get(0);
      int variance = component.getBounds().y - 5;
      yOffset = yOffset + variance;
    }

    ArrayList effectedControlsBelow = null;
    if ("FormBelowGrid" != gridPosition) {
      // Creates the container's composite node before the loop, because each child later attaches
      // to it through renderAttachCompositeNode.
      container.renderCreateCompositeNode();
    }
    boolean foundGroupWithoutBorder = false;
    // For a hidden group box, neither the opening nor the closing div is printed; its children are
    // still written directly into the parent's markup.
    if (isGroupBox && !container.isVisible()) {
      foundGroupWithoutBorder = true;
    }

    if (!foundGroupWithoutBorder) {
      // With no children, the opening div is printed only for a visible container, and the method
      // stops before the namespace lookup and child loop.
      if (viewSubControls == null || viewSubControls.size() == 0) {

        // Checking for visibility of GroupBox,if not visible DIV is not added
        if (container.isVisible())
          out.print(str);
        return;
      }
      out.print(str);
    }

    String namespace = container.getFormOwner().getOwClient().getNamespace();
    int interactivityLevel = container.getFormOwner().getInteractivityLevel();

    // Iterates a reordered copy, so the caller's list keeps its order.
    ArrayList viewSubControls1 = sortSubContorls(viewSubControls);
    for (int i = 0; i < viewSubControls1.size(); i++) {
      VTComponent component = (VTComponent)viewSubControls1.get(i);
      boolean isSubControlGroupBox = component instanceof VTGroupBox;
      boolean isSubControlGrid = component instanceof VTFormGrid;
      // A child gets a span if it is visible, if it is a group box, or whenever the form's
      // interactivity level is non-zero. Hidden non-group-box children are then hidden with
      // display:none.
      if ( component.isVisible() || (isSubControlGroupBox)
          || interactivityLevel != 0) {
        Rectangle containerBounds = container.getBounds();
        Rectangle componentBounds = component.getBounds();

        // calculate x of the span
        int x = 0;
        // Coordinates are made relative to the container. A child whose x is left of the
        // container's x, or any child of a subform, keeps its own x. For example, a container at x
        // 100 and a child at x 160 give 60 before scaling.
        if ((componentBounds.x < containerBounds.x) || isSubForm) {
          x = (int)(componentBounds.x * scaleFactor);
        } else {
          x = (int)((componentBounds.x - containerBounds.x) * scaleFactor);
        }

        int y = 0;
        if ( (componentBounds.y < containerBounds.y) || isSubForm) {
          // The same rule applies to y, and yOffset is also taken off. A child at y 40 in a titled
          // group box at y 0 gets top 30 before scaling.
          y = (int)( (componentBounds.y - yOffset) * scaleFactor);
        } else {
          y = (int)( (componentBounds.y - containerBounds.y - yOffset) * scaleFactor);
        }

        int w = (int)(componentBounds.width * scaleFactor);
        out.print("<span id=outer");
        out.print(component.getFullyQualifiedId());
        // Grids that adjust white space below and belong to a subform carry that subform's id, so
        // the client can find the parent to resize.
        if (isSubControlGrid
            && ( ((VTFormGrid)component).isAdjustWhiteSpaceBelow())
            && (component.getFormOwner() instanceof VTSubForm)) {
          out.print(" SFParentId=");
          out.print(((VTComponent)component.getFormOwner()).getFullyQualifiedId());
        }

        // Wizard controls flow relatively unless the browser type is 2, where they are positioned
        // absolutely like everything else.
        if ( (component instanceof VTWizardControl)
            && (login.getFormFactor().getBrowserType() != 2)) {
          out.print(" style=\"position:relative;");
        } else {
          out.print(" style=\"position:absolute;");
        }
        // left is emitted only for positive x. Under right-to-left layout it is mirrored against
        // the container width: width 500, control width 100 and x 50 give left 350.
        if (x > 0) {
          int tempX = x;
          out.print(" left: ");
          if (login.getNetManager().getUserPreference().getRtlLayout()) {
            tempX = width - w - x;
          }
          component.setRuntimeLeft(tempX);
          out.print(tempX);
          out.print("px; ");
        }

        // top is emitted only for positive y, so controls at the container's top edge fall back to
        // their natural position.
        if (y > 0) {
          int i_Factor = 0;
          int collapsedHeight = 0;
          int noOfColGrpBoxes = component.getFormOwner().getColGroupBoxIDs().length;
          boolean[] collapsedGrpBoxes = new boolean[noOfColGrpBoxes];
          double[] colGrpBoxHgts = new double[noOfColGrpBoxes];
          String[] colGrpBoxIDs = component.getFormOwner().getColGroupBoxIDs();
          boolean[] colGrpBoxState = component.getFormOwner().getColGroupBoxState();
          double[] colGrpBoxHeights = component.getFormOwner().getColGroupBoxHeights();

          // For a group box, earlier collapsed group boxes shift it upward. With states
          // [true,false,true], heights [40,60,30] and this box at index 2, 40px is subtracted. A
          // box not found in the id list keeps index 0 and is not moved.
          if (component instanceof VTGroupBox) {
            for (int z = 0; z < colGrpBoxIDs.length; z++) {
              if (colGrpBoxIDs[z] != null && colGrpBoxIDs[z].equals(component.getFullyQualifiedId())) {
                i_Factor = z;
                break;
              }
            }

            // sum the heights of the collapsible group boxes placed before this one
            for (int x1 = 0; x1 < i_Factor; x1++) {
              if (colGrpBoxState[x1]) {
                collapsedHeight = (int)(collapsedHeight + colGrpBoxHeights[x1]);
              }
            }

          }
          // collapsedHeight stays 0 for anything other than a group box, so only group boxes move
          // here.
          y = y - collapsedHeight;

          out.print(" top: ");
          out.print(y);
          out.print("px; ");
        }

        // Only fixed-size components get an explicit width; the others size themselves, and their
        // runtime width is left unchanged.
        if (isFixedSize(component)) {

          out.print(" width:");
          out.print(w);
          component.setRuntimeWidth(w);
          out.print("px; ");
        }

        if ( (!component.isVisible()) && (!isSubControlGroupBox)) {
          out.print(" display:none;");
        }
        // println closes the style attribute only; the optional touch handler and the closing ">"
        // of the span tag are written after it.
        out.println("\"");

        //If the condition is true, then attach the event handler.
        boolean isCondition1 = (login.getFormFactor().getPlatform() == 5)
            && (component instanceof VTTextField) && (component.getDDInfo() != null)
            && ((component.getDDInfo().getType() == DataTypes.EVDT_MATH_NUMERIC) || (component.getDDInfo().getType() == DataTypes.EVDT_INT));
        // On platform 5, text fields whose data type is math-numeric or integer get a touch
        // handler on their wrapping span.
        if (isCondition1) {
          out.print(" ontouchstart=\"FCHandler.onTouchSpanCell(this,true);\"");
        }
        out.println(" >");
        // A hidden non-group-box child only gets its composite node and writes no markup of its
        // own. Every child that reaches this point is attached to the container's node under the
        // form's namespace.
        if ( (!component.isVisible()) && (!isSubControlGroupBox)) {
          component.renderCreateCompositeNode();
        } else {
          component.renderHTML4(req, login, out);
        }
        component.renderAttachCompositeNode(namespace, container.getFullyQualifiedId());
        // The list is threaded through each iteration. It may be created by the first child that
        // qualifies, and it stays null if none does.
        effectedControlsBelow = checkForEffectedControlsBelow(effectedControlsBelow, component);
        out.println("</span>");
      }
    }
    // When any group was collected, it is passed to the owning form, which is cast to VTForm.
    if (effectedControlsBelow != null) {
      ((VTForm)container.getFormOwner()).addToEffectedControlsBelow(effectedControlsBelow);
    }
    if (!foundGroupWithoutBorder) {
      out.println("</" + PREFIX_DIV + ">");
    }
  }

  // Moves saved query combo boxes to the front of the list
  private static ArrayList sortSubContorls(ArrayList viewSubControls1) {
    // Each saved query combo box is inserted at index 0, so those boxes end up first in reverse
    // order while all others keep their order. For example, [A,S1,B,S2] becomes [S2,S1,A,B].
    ArrayList temp = new ArrayList();

    for (int i = 0; i < viewSubControls1.size(); i++) {
      VTComponent component = (VTComponent)viewSubControls1.get(i);
      if (component instanceof VTSavedQueryComboBox) {
        temp.add(0, component);
      } else {
        temp.add(component);
      }
    }

    return temp;
  }

  /**
   * Keeps a list of one-entry maps, each mapping an anchor component to the ids of later
   * components that lie below it. The current component is first added to every existing anchor it
   * is below. It then becomes an anchor itself if it is a text block outside a subform, a subform,
   * or a grid that adjusts white space below.
   */
  private static ArrayList checkForEffectedControlsBelow(ArrayList effectedControlsBelow1, VTComponent component) {
    ArrayList effectedControlsBelow = effectedControlsBelow1;
    if (effectedControlsBelow != null) {
      for (int i = 0; i < effectedControlsBelow.size(); i++) {
        HashMap hmap = (HashMap)effectedControlsBelow.get(i);
        Iterator it = hmap.keySet().iterator();
        // Only the first key is read, since each map is created with exactly one entry.
        VTComponent comp = (VTComponent)it.next();
        // The test is strict: an anchor at y 100 with height 50 collects a component at y 160, but
        // not one at y 150.
        if (component.getBounds().getY() > (comp.getBounds().getY() + comp.getBounds().getHeight())) {
          ((ArrayList)hmap.get(comp)).add(component.getFullyQualifiedId());
        }
      }
    }
    IForm parentForm = component.getFormOwner();
    // Components that do not qualify as anchors return the list unchanged, which may still be
    // null.
    if (! (component instanceof VTTextBlock && ! (parentForm instanceof VTSubForm)) && !(component instanceof VTSubForm)
        && ! (component instanceof VTFormGrid && ((VTFormGrid)component).isAdjustWhiteSpaceBelow())) {
      return effectedControlsBelow;
    } else {
      if (effectedControlsBelow == null) {
        effectedControlsBelow = new ArrayList();
      }
      HashMap hmap = new HashMap();
      hmap.put(component, new ArrayList());
      // Text-block anchors are appended, while subform and grid anchors are placed before the
      // first text-block anchor. Adding subform S to [T1,T2] gives [S,T1,T2].
      if ( (component instanceof VTTextBlock) && !(parentForm instanceof VTSubForm)) {
        effectedControlsBelow.add(hmap);
      } else {
        int indexToInsert = -1;
        for (int j = 0; j < effectedControlsBelow.size(); j++) {
          HashMap tempHmap = (HashMap)effectedControlsBelow.get(j);
          Iterator iterator = tempHmap.keySet().iterator();
          VTComponent comp = (VTComponent)iterator.next();
          if (comp instanceof VTTextBlock) {
            indexToInsert = j;
            break;
          }
        }
        if (indexToInsert != -1) {
          effectedControlsBelow.add(indexToInsert, hmap);
        } else {
          effectedControlsBelow.add(hmap);
        }
      }
      return effectedControlsBelow;
    }

  }

  /**
   * Does HTML3.2 rendering.
   */
  private static void renderContainerHTML3(MafletRequest req, LoginEnvironment login, PrintWriter out,
      VTContainer container, ArrayList tlistSubControls, String gridPosition) {

    // The HTML3.2 layout always scales to 90%, whatever the platform.
    float scaleFactor = 0.9f;

    // If there are no subcontrols, return.
    if (null == tlistSubControls || tlistSubControls.size() == 0) {
      return;
    }
    // Section containing a sorted list of all the controls
    IntVector va_ColPositions = new IntVector(tlistSubControls.size()); // vector containing all the x positions
    IntVector va_RowPositions = new IntVector(tlistSubControls.size()); // vector containing all the y positions
    ArrayList viewSubControls = new ArrayList(tlistSubControls.size());

    // The returned bounds span from the leftmost to the rightmost visible child, and their width
    // sets the inner table width.
    Rectangle r_TableBounds = sortSubControls(tlistSubControls, viewSubControls, va_ColPositions, va_RowPositions,
        container, gridPosition);

    // No column offsets means no visible children, so nothing is drawn.
    if (va_ColPositions.size() == 0) {
      return;
    }

    // Start Drawing.
    if ( (container instanceof VTGroupBox) || (container instanceof VTTabPane)) {
      out.print("<TABLE BGCOLOR='#EBEFF5' BORDER='1' BORDERCOLOR='#A3BED8'");
      out.print(" CELLSPACING=0 CELLPADDING=0><TR><TD VALIGN=top>");
    } else {
      out.println("<TABLE NOWRAP border=0 cellpadding=0 cellspacing=0><TR><TD VALIGN=top>");
    }
    out.print("<TABLE NOWRAP border=0 CELLSPACING=0 CELLPADDING=0");
    out.print(" WIDTH=");
    out.print((int)(r_TableBounds.getWidth() * scaleFactor));
    out.println(">");

    out.println("<TR>");
    // The spacer row fixes the grid. Its first cell is as tall as the first row offset, minus the
    // title space or the FormBelowGrid shift, and as wide as the first column offset. The
    // following cells fill the gaps between columns. For columns [10,60,150] and container width
    // 300 the widths are 10,50,90,150, scaled to 9,45,81,135.
    int index1 = va_RowPositions.elementAt(0);

    if ( (container instanceof VTGroupBox)
        && (container.getTitle() != null && container.getTitle().length() > 0)) {
      index1 = index1 - 10;
    } else if (container instanceof VTGroupBox) {
      index1 = index1 - 5;
    }

    if (container instanceof VTTabPane) {
      index1 = index1 - 30;
    } else if ("FormBelowGrid".equals(gridPosition)) {
      VTComponent component = (VTComponent)tlistSubControls.get(0);
      int variance = component.getBounds().y - 5;
      index1 = index1 - variance;
    }

    // March the first row down to y = 0 for groupbox and tabpane
    // Render the first row height
    out.println("<TD HEIGHT=" + (int)(index1 * scaleFactor) + " WIDTH=" + (int)(va_ColPositions.elementAt(0) * scaleFactor)
        + "></TD>");

    // Render the remaining columns
    for (int col = 0; col <= va_ColPositions.size() - 2; col++) {

      int width = va_ColPositions.elementAt(col + 1) - va_ColPositions.elementAt(col);

      out.println("<TD WIDTH=" + (int)(width * scaleFactor) + "></TD>");
    }

    // Render the last column
    out.println("<TD WIDTH=" + (int)( (container.getBounds().width - va_ColPositions.elementAt(va_ColPositions.size() - 1))
        * scaleFactor) + "></TD>");
    out.println("</TR>");

    // Each entry counts how many more rows that column is still covered by an earlier ROWSPAN; the
    // counts drop by one at every new row.
    int[] VA_ColStat = new int[va_ColPositions.size()];
    // Contains entries for each column.A'0' entry in VA_Colstat[] indicates that
    // no control has been rendered in that column upto this iteration.

    int prevCol = 0;
    for (int i = 0; i < viewSubControls.size(); i++) {
      VTComponent component = (VTComponent)viewSubControls.get(i);
      // Offsets are looked up relative to the container; indexOfPosition returns -1 for a value it
      // does not hold.
      int row = indexOfPosition(va_RowPositions, (component.getBounds().y - container.getBounds().y)); // y position of the control
      int col = indexOfPosition(va_ColPositions, (component.getBounds().x - container.getBounds().x)); // x position of the control

      // start a new row for the first control and whenever the y position changes
      if (i == 0 || component.getBounds().y > ((VTComponent)viewSubControls.get(i - 1)).getBounds().y) {
        out.println("<TR>");
        out.print("<TD");
        // check if spanning more than 1 row, otherwise it will pick up the empty height
        if (row < va_RowPositions.size() - 1) {
          out.print(" HEIGHT="
              + (int)( (va_RowPositions.elementAt(row + 1) - va_RowPositions.elementAt(row)) * scaleFactor));
        }
        out.println("></TD>");
        for (int n = 0; n < VA_ColStat.length; n++) {
          if (VA_ColStat[n] > 0) {
            VA_ColStat[n]--;
          }
        }
        prevCol = 0;
      }

      // loop through the columns and output cells where nothing exists
      renderLeadingTDTag(out, prevCol, col, VA_ColStat);

      out.print("<TD");

      if (component instanceof VTTree || component instanceof VTPCGrid) {
        out.print(" VALIGN=TOP");
      }

      // Find the span for the control only in the first row
      int COLSPAN = 1;
      int NoOfColsToSub = 0;

      // The span grows while the next column offset, made absolute, lies left of the control's
      // right edge. Columns where another control on the same y starts are then taken off again.
      // With columns [0,50,100,150] and a control from 0 to 120, the span is 3, or 2 if another
      // control starts at 100.
      while ((COLSPAN + col < va_ColPositions.size())
          && ((va_ColPositions.elementAt(COLSPAN + col)) + container.getBounds().x < (component.getBounds().x + component.getBounds().width))) {

        for (int j = 0; j < viewSubControls.size(); j++) {
          VTComponent c = (VTComponent)viewSubControls.get(j);
          if ((c.getBounds().y == component.getBounds().y) && (c.getBounds().x == va_ColPositions.elementAt(COLSPAN + col))) {
            NoOfColsToSub++;
            break;
          }
        }
        COLSPAN++;
      }
      COLSPAN = COLSPAN - NoOfColsToSub;
      if (COLSPAN > 1) {
        out.print(" COLSPAN=" + COLSPAN);
      }

      // Find the span for the control only in the first column (check for previous equal bounds to exclude)
      int ROWSPAN = 1;
      int NoOfRowsToSub = 0;

      // The row span grows the same way against the bottom edge. Rows where another control starts
      // within 2px of this control's x are taken off again.
      while ( (ROWSPAN + row < va_RowPositions.size())
             && ((va_RowPositions.elementAt(ROWSPAN + row)) + container.getBounds().y < (component.getBounds().y + component.getBounds().height))) {

        for (int j = 0; j < viewSubControls.size(); j++) {
          Rectangle newrect = ((VTComponent)viewSubControls.get(j)).getBounds();
          if ( (newrect.y == va_RowPositions.elementAt(ROWSPAN + row))
              && (Math.abs(newrect.x - component.getBounds().x) <= 2)) {
            NoOfRowsToSub++;
            break;
          }
        }
        ROWSPAN++;
      }
      ROWSPAN = ROWSPAN - NoOfRowsToSub;

      if (ROWSPAN > 1) {
        out.print(" ROWSPAN=" + ROWSPAN);
      }

      // Prevent text fields from line wrapping
      if (component instanceof VTTextField) {
        out.print(" nowrap");
      }
      out.print(">");

      // mark the spanned columns with the rowspan so the following rows skip them
      for (int j = 0; j < COLSPAN; j++) {
        VA_ColStat[col + j] = ROWSPAN;
      }

      // The next control in this row starts filling gaps from the first column past this span.
      prevCol = col + COLSPAN;

      component.renderHTML32(req, login, out);

      out.println("</TD>");
      // The row closes at the last control or whenever the next control has a different y.
      if (i == viewSubControls.size() - 1 || component.getBounds().y != ((VTComponent)viewSubControls.get(i + 1)).getBounds().y) {
        out.println("</TR>");
      }
    }

    out.println("</TABLE>");
    out.println("</TD></TR></TABLE>");
  }

  /**
   * Helper method for all HTML3.2 rendering. Renders an "outer table" if necesssary..
   * 
   * @param out PrintWriter for this object
   * @param container container object being rendered
   * @param cssName name of CSS class used to format foreground text font style
   */
  protected static void renderOuterTableStartTag(PrintWriter out, VTContainer container, String cssName, boolean addCellHeight) {

    // Border style 2, 4 and 8 become inline CSS borders; any other value gives BORDER=1. The row
    // and cell opened here are left open for the caller, and the optional HEIGHT uses the unscaled
    // container height.
    out.print("<TABLE class=");
    out.print(cssName);
    out.print(" CELLSPACING=0 CELLPADDING=0");
    String borderStyle = (String)null;
    switch (container.getBorderStyle()) {
      case 2:
        borderStyle = "3 double gray";
        break;
      case 4:
        borderStyle = "3 inset";
        break;
      case 8:
        borderStyle = "3 groove";
        break;
      default:
        break;
    }
    if (borderStyle != null) {
      out.print(" style=\"border:");
      out.print(borderStyle);
      out.println("\">");
    } else {
      out.print(" BORDER=1");
      out.println(">");
    }

    out.println("<TR>");
    out.print("<TD VALIGN=top");
    if (addCellHeight) {
      out.println(" HEIGHT=" + container.getBounds().height);
    }
    out.println(">");

  }

  /**
   * Get the position of a specified value in a bounds array.
   */
  private static int indexOfPosition(IntVector positions, int whichPosition) {
    // Linear search that returns the first matching index, or -1.
    int retVal = -1;
    for (int i = 0; i < positions.size(); i++) {
      if (positions.elementAt(i) == whichPosition) {
        retVal = i;
        break;
      }
    }
    return retVal;
  }

  // This code renders <TD> for values represented by 0 value in va_ColStat[]
  private static void renderLeadingTDTag(PrintWriter out, int prevCol, int col, int[] va_ColStat) {
    // Runs of free columns (count 0) between prevCol and col are merged into one cell, and columns
    // still covered by a row span emit nothing and end the run. For counts [0,0,2,0] from 0 to 4
    // this prints one COLSPAN=2 cell and then one plain cell.
    int colspan = 0;
    // This loop outputs cell where rowspan going on from previous rows
    for (int i = prevCol; i < col; i++) {
      if (va_ColStat[i] > 0) {
        if (colspan > 1) {
          out.print("<TD COLSPAN=");
          out.print(colspan);
          out.print(">");
          out.print("</TD>");
        } else if (colspan == 1) {
          out.print("<TD></TD>");
        }
        colspan = 0;
      } else {
        // act as column doesn't exist, collapse to single iteration
        colspan++;
      }
    }
    if (colspan > 1) {
      out.print("<TD COLSPAN=");
      out.print(colspan);
      out.print(">");
      out.print("</TD>");
    } else if (colspan == 1) {
      out.print("<TD></TD>");
    }
  }

  /**
   * This method collects the visible subcontrols for a container and records their sorted column and row positions.
   */
  private static Rectangle sortSubControls(ArrayList tlistSubControls, ArrayList viewSubControls, IntVector va_ColPositions, IntVector va_RowPositions, VTContainer container, String gridPosition) {
    // Only visible children are copied into viewSubControls. The result stays null when none is
    // visible, and its height ends up as the bottom edge of the last visible child in list order.
    Rectangle retVal = null;

    for (int i = 0; i < tlistSubControls.size(); i++) {
      VTComponent component = (VTComponent)tlistSubControls.get(i);
      if (component.isVisible()) {
        viewSubControls.add(component);

        if (retVal == null) {
          retVal = new Rectangle(component.getBounds().x, component.getBounds().y, component.getBounds().width, 0);
        }
        int delta = component.getBounds().x - retVal.x;
        if (delta < 0) {
          retVal.x = component.getBounds().x;
          retVal.width = retVal.width + delta;
        }

        // Widens the bounds whenever a child reaches further right than any seen so far.
        delta = (component.getBounds().x + component.getBounds().width) - (retVal.x + retVal.width);
        if (delta > 0) {
          retVal.width = retVal.width + delta;
        }
        retVal.height = component.getBounds().y + component.getBounds().height;
        insertPositionInOrder(va_ColPositions, component.getBounds().x - container.getBounds().x);

        // Row offsets are stored relative to the container, matching the lookups made while
        // drawing.
        if (va_RowPositions.isEmpty()
            || va_RowPositions.lastElement() != component.getBounds().y - container.getBounds().y) {
          va_RowPositions.addElement(component.getBounds().y - container.getBounds().y);
        }
      }
    }

    return retVal;
  }

  /**
   * Maintain the list of column and row positions, inserting a given position in the correct order.
   */
  private static void insertPositionInOrder(IntVector positions, int newPos) {
    // Keeps the vector ascending without duplicates. Inserting 30 into [10,60] gives [10,30,60],
    // and inserting 60 changes nothing.
    for (int i = 0; i < positions.size(); i++) {
      int oldPos = positions.elementAt(i);

      if (oldPos == newPos) {
        return;
      }
      if (oldPos > newPos) {
        positions.insertElementAt(newPos, i);
        return;
      }
    }
    positions.addElement(newPos);
  }

  /**
   * Grids decide for themselves, wizard controls and subforms inside a wizard form are never
   * fixed, and every other component is treated as fixed size.
   */
  private static boolean isFixedSize(VTComponent component) {
    if (component instanceof VTFormGrid) {
      return ( (VTFormGrid)component).isFixedSize();
    } else if (component instanceof VTWizardControl) {
      return false;
    } else if (component instanceof VTSubForm) {
      if ( (component.getFormOwner() instanceof VTWizardForm)) {
        return false;
      }
    }
    return true;
  }

}
