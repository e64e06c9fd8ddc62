package com.brivoza.runtime.vtcomponent.version;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTPOEvent;
import com.brivoza.runtime.virtual.OWVirtual;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;

/**
 * Preview of processing options: it shares the loaded VTPO's model, text fields and error list
 * through the copy constructor, handles only Cancel and tab change, and shows no values.
 */
public class VTPreviewPO
		extends VTPO
{
	/** Logger object for class VTPreviewPO. */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTPreviewPO.class.getName());

	protected VTPreviewPO(VTPO iVTPO)
	{
		super(iVTPO);
	}

	public String getName()
	{
		// The name becomes "PreviewPO_" followed by the POKey.
		return "Preview" + super.getName();
	}

	public void renderHTML4(MafletRequest ioRequest, PrintWriter ioWriter)
	{
		VTPreviewPORenderAdaptee.renderHTML4(ioRequest, ioWriter, this, this.mOwVirtual);
	}

	/**
	 * Nothing happens for PreviewPO
	 */
	public void windowDidShow()
	{

	}

	/**
	 * Nothing happens for PreviewPO
	 */
	public void windowDidClose()
	{

	}

	/**
	 * close window.
	 */
	public void cancelWindow()
	{
		this.mOwVirtual.closeWindow(this);
	}

	public void closeWindow()
	{
		this.cancelWindow();
	}

	/**
	 * This method processes the various PO events
	 * 
	 * @param iVTEvent The VTEvent to process.
	 * @return true if the event was processed, otherwise false.
	 */
	public boolean processVirtualEvent(VTEvent iVTEvent)
	{
		boolean result = false;
		VTEvent event = iVTEvent;
		if (event instanceof VTPOEvent) {
			switch (event.getOperation()) {
				// Unlike VTPO's Cancel, the model's data is not cleared.
				case 717: // Cancel
					this.cancelWindow();
					result = true;
					break;
				case 719: // tab change
					// Tabs switch without transferring or validating data; the parameter must be a
					// numeric string.
					mTabSelected =
							Integer.parseInt((String) event.getParams().get(
									VTPOEvent.EV_KEY_SELECTED_TAB));
					result = true;
					break;
				default:
					sE1Logger.severe(
							JdeLogComponent.RUNTIME,
							"VTPO.processVirtualEvent() - Invalid PO event operation, "
									+ event.getOperation(),
							null,
							null,
							null);

					result = false;
			}

		}

		return result;
	}

	/**
	 * This method loads the preview PO for the supplied application AppObjKey.
	 * 
	 * @param iVirtual The instance of OWVirtual that owns this object.
	 * @param iAokVersion The AppObjKey of the application version.
	 * @param iBlanguageCode The 3-char user language code; null or blank
	 *		  becomes three spaces
	 * @return The newly minted VTPreviewPO that is ready to be rolled onto the
	 *		  stack, or null if the PO could not be created.
	 */
	public static VTPreviewPO loadPreviewPO(
			OWVirtual iVirtual,
			AppObjKey iAokVersion,
			String iBlanguageCode)
	{
		String bLanguageCode = iBlanguageCode;
		if (bLanguageCode == null || bLanguageCode.trim().length() == 0) {
			// A null or blank code becomes three spaces before it is set as the override and used
			// to load.
			bLanguageCode = "   ";
		}

		iVirtual.setLanguageOverride(bLanguageCode);

		VTPO po = VTPO.loadPO(iVirtual, iAokVersion, true, "", bLanguageCode);
		if (po != null) {
			VTPreviewPO previewPO = new VTPreviewPO(po);
			previewPO.initForPreview();
			return previewPO;
		} else {
			return null;
		}
	}

	/**
	 * This method initializes the controls on the tab pages for the preview.
	 */
	protected void initForPreview()
	{
		// Runs init once at load, since windowDidShow does nothing here; populateValues is
		// overridden, so fields stay empty.
		init();
	}

	/**
	 * Preview processing options are not populated with values.
	 * 
	 * @return boolean always true.
	 */
	protected boolean populateValues()
	{
		// Keep null the values for preview po.
		return true;
	}

	/**
	 * This method returns the input processor type.
	 * 
	 * @return The input processor type.
	 */
	public int getInputProcessorType()
	{
		return 12;
	}

}
