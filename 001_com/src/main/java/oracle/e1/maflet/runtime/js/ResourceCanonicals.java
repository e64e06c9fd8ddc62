package oracle.e1.maflet.runtime.js;

import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;

/**
 * Writes the script block that every page of the web client includes before its component
 * scripts: the canonical (container-independent) form of the resource URLs. The scripts build
 * the URL of a resource, such as "/img/close.gif", with E1RES_getUrl(path), which puts it under
 * the resource URL of the request's container.
 */
public class ResourceCanonicals {

    private ResourceCanonicals() {
    }

    private static String getScript(MafletRequest request) {
        String base = request.createResourceUrl("/").toString();
        // The query part is split off so that the path goes before it. For a base of "/r/?v=1",
        // the prefix is "/r" and the suffix is "?v=1", so E1RES_getUrl("img/a.gif") gives
        // "/r/img/a.gif?v=1".
        int query = base.indexOf('?');
        String prefix = (query < 0) ? base : base.substring(0, query);
        String suffix = (query < 0) ? "" : base.substring(query);
        // The slash is dropped because E1RES_getUrl always adds one before the path; keeping it
        // would give "//".
        if (prefix.endsWith("/"))
            prefix = prefix.substring(0, prefix.length() - 1);
        StringBuffer sb = new StringBuffer(300);
        sb.append("<script type=\"text/javascript\">\n");
        sb.append("var E1RES_PREFIX='").append(escape(prefix)).append("';\n");
        sb.append("var E1RES_SUFFIX='").append(escape(suffix)).append("';\n");
        sb.append("function E1RES_getUrl(path){return E1RES_PREFIX+(path.charAt(0)=='/'?path:'/'+path)+E1RES_SUFFIX;}\n");
        sb.append("</script>\n");
        return sb.toString();
    }

    private static String escape(String s) {
        // Backslashes are escaped first so the backslashes added for quotes are not doubled. "<"
        // becomes \x3c so a value holding "</script>" cannot end the script block.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");
    }

    public static void getIncludedResourceJavaScript(MafletRequest request, StringBuffer out) {
        out.append(getScript(request));
    }

    public static void getIncludedResourceJavaScript(MafletRequest request, PrintWriter out) {
        out.print(getScript(request));
    }
}
