/*
 * Extends the button model for an image control. The constructor takes the shared button settings
 * from the ControlSpec, keeps its dwFlags and derives an image file name from its offValue. The
 * other members hold that name and plain flags for an associated popup and a default image, each
 * set and read without side effects.
 */
package com.brivoza.runtime.model;

import com.brivoza.runtime.generator.jniinclude.ControlSpec;

public class JDEBitmapModel extends JDEButtonModel {

    protected String imageName = "";
    private long mDwFlags;
    private boolean mPopupAssociated = false;
    private boolean mDefaultImage = false;
    private String mDefaultImageName = "";
    
    
    
     public JDEBitmapModel(ControlSpec spec)
     {
         super(spec);
         mDwFlags = spec.dwFlags;
         
         // This is where offValue is used to get the image name.
         
         if (spec.offValue != null) {
            // When a dot is present, a name containing ".jpg" or ".png" anywhere is kept whole.
            // Any other name is cut at its first dot and given ".gif", so "logo.bmp" becomes
            // "logo.gif" and "a.b.c" becomes "a.gif". A name with no dot is kept as is, and a null
            // offValue leaves imageName empty.
            int pos = spec.offValue.indexOf(".");
            if (pos >= 0) {
                if (spec.offValue.indexOf(".jpg") != -1) {
                   imageName = spec.offValue;    
                }
                else if (spec.offValue.indexOf(".png") != -1) {
                    imageName = spec.offValue;    
                }
                else {
                    imageName = spec.offValue.substring(0,pos)+".gif";
                }
            }      
            else {
                imageName = spec.offValue;
            }
         }
     }    
    
     public void setImageName(String imageName) {
         this.imageName=imageName;
     }
    public String getImageName() {
        return imageName;    
    }
    
    
    /**
     * Appends the image name and the raw flags after the button model's own fields.
     */
    public String toString()
    {
        StringBuffer stringBuffer = new StringBuffer(40);
        stringBuffer.append(super.toString());
        stringBuffer.append(" | ");
        stringBuffer.append(imageName);
        stringBuffer.append(" | ");
        stringBuffer.append(mDwFlags);
        return stringBuffer.toString();
    }
    
    /**
     * Flag indicates that a popup setup is associated with the control
     */
    public void setPopupAssociated(boolean popupAssociated) {
        mPopupAssociated = popupAssociated;        
    }
    
    public boolean isPopupAssociated() {
        return mPopupAssociated;
    }
    
    public void setDefaultImage(boolean defaultImage) {
        mDefaultImage = defaultImage;
    }
    
    public boolean isDefaultImage() {
        return mDefaultImage;
    }
    
    public void setDefaultImageName(String defaultImageName) {
        mDefaultImageName = defaultImageName;
    }
    
    public String getDefaultImageName() {
        return mDefaultImageName;
    }
}
