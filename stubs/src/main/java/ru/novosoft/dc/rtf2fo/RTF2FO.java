/*
 * Stand-in for the RTF-to-FO converter (ru.novosoft.dc.rtf2fo). The converter itself is a
 * renderer and is not rebuilt: this one reads the RTF text with the JDK's RTF kit and writes,
 * beside the RTF file, an XSL-FO template holding the text one block per paragraph (with the
 * context's template extension) and a data file with an empty root (data extension).
 */
package ru.novosoft.dc.rtf2fo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

public class RTF2FO {

	public static void convert(String rtfPath, RTF2FOContext context, boolean verbose) throws Exception {
		RTFEditorKit kit = new RTFEditorKit();
		Document doc = kit.createDefaultDocument();
		InputStream in = new FileInputStream(rtfPath);
		try {
			kit.read(in, doc, 0);
		} finally {
			in.close();
		}
		String text = doc.getText(0, doc.getLength());
		String encoding = context.getOption("encoding", "UTF-8");
		String base = rtfPath.replaceFirst("\\.[^.\\\\/]*$", "");

		StringBuilder xsl = new StringBuilder();
		xsl.append("<?xml version=\"1.0\" encoding=\"").append(encoding).append("\"?>\n");
		xsl.append("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" ");
		xsl.append("xmlns:fo=\"http://www.w3.org/1999/XSL/Format\">\n<xsl:template match=\"/\">\n");
		xsl.append("<fo:root><fo:layout-master-set><fo:simple-page-master master-name=\"page\">");
		xsl.append("<fo:region-body/></fo:simple-page-master></fo:layout-master-set>\n");
		xsl.append("<fo:page-sequence master-reference=\"page\"><fo:flow flow-name=\"xsl-region-body\">\n");
		for (String paragraph : text.split("\n", -1)) {
			xsl.append("<fo:block>").append(escape(paragraph)).append("</fo:block>\n");
		}
		xsl.append("</fo:flow></fo:page-sequence></fo:root>\n</xsl:template>\n</xsl:stylesheet>\n");
		write(new File(base + context.getOption("fo-template-extension", ".xsl")), xsl.toString(), encoding);
		write(new File(base + context.getOption("fo-data-extension", ".xml")),
				"<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n<root/>\n", encoding);
		if (verbose && context.getLog() != null) {
			context.getLog().println("RTF2FO: converted " + rtfPath);
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void write(File file, String content, String encoding) throws Exception {
		Writer w = new OutputStreamWriter(new FileOutputStream(file), encoding);
		try {
			w.write(content);
		} finally {
			w.close();
		}
	}
}
