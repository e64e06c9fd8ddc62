package com.drarirex.e1.container;

/**
 * Writes the page scripts shared by the rendered applications.
 */
public class JspDispatcher {

    private JspDispatcher() {
    }

    /**
     * Returns the script, for inside a script block, that binds the hot keys of a page: Ctrl+Alt
     * with a letter clicks the link or button of the page whose title names that key
     * ("... Ctrl+Alt+X").
     *
     * @param request the request being rendered
     * @param namespace the namespace of the application on the page
     */
    public static String getHotKeysPageJS(MafletRequest request, String namespace) {
        return getHotKeysPageJS(request, namespace, null);
    }

    /**
     * @param stackId the application stack of the page, or null; kept in <namespace>hotKeyStackId
     */
    public static String getHotKeysPageJS(MafletRequest request, String namespace, String stackId) {
        // A null namespace gives unprefixed global names; the prefix keeps the names of several
        // applications on one page apart.
        String ns = namespace == null ? "" : namespace;
        StringBuffer js = new StringBuffer(600);
        js.append("var ").append(ns).append("hotKeyStackId=");
        // Backslashes are escaped before quotes so the quote's added backslash is not doubled; a'b
        // becomes 'a\'b'.
        js.append(stackId == null ? "null" : "'" + stackId.replace("\\", "\\\\").replace("'", "\\'") + "'").append(";\n");
        js.append("function ").append(ns).append("onHotKey(e){e=e||window.event;");
        // Only Ctrl+Alt combinations are handled; other keys pass through untouched.
        js.append("if(!e.ctrlKey||!e.altKey)return true;");
        // keyCode or which covers both browser event models; the letter is upper-cased to match
        // the upper-cased title.
        js.append("var k=String.fromCharCode(e.keyCode||e.which).toUpperCase(),tags=['a','input','button'];");
        js.append("for(var t=0;t<tags.length;t++){var els=document.getElementsByTagName(tags[t]);");
        js.append("for(var i=0;i<els.length;i++){var ti=els[i].title||'';");
        // The first match in tag order (links, inputs, buttons) is clicked and the browser default
        // is cancelled.
        js.append("if(ti.toUpperCase().indexOf('CTRL+ALT+'+k)>=0){els[i].click();");
        js.append("if(e.preventDefault)e.preventDefault();e.returnValue=false;return false;}}}return true;}\n");
        // addEventListener where available, else attachEvent for older browsers.
        js.append("if(document.addEventListener)document.addEventListener('keydown',").append(ns).append("onHotKey,false);");
        js.append("else if(document.attachEvent)document.attachEvent('onkeydown',").append(ns).append("onHotKey);\n");
        return js.toString();
    }
}
