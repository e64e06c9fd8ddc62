/*
 * Stand-in for the portal utilities' TextResponseWrapper (oracle.webdb.provider.v2.utils.http):
 * a response wrapper that keeps what is written in memory instead of sending it.
 */
package oracle.webdb.provider.v2.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class TextResponseWrapper extends HttpServletResponseWrapper {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	private PrintWriter writer;

	private ServletOutputStream stream;

	public TextResponseWrapper(HttpServletResponse response) {
		super(response);
	}

	public PrintWriter getWriter() throws UnsupportedEncodingException {
		if (writer == null) {
			writer = new PrintWriter(new OutputStreamWriter(bytes, getCharacterEncoding()));
		}
		return writer;
	}

	public ServletOutputStream getOutputStream() {
		if (stream == null) {
			stream = new ServletOutputStream() {
				public void write(int b) {
					bytes.write(b);
				}

				public boolean isReady() {
					return true;
				}

				public void setWriteListener(WriteListener listener) {
				}
			};
		}
		return stream;
	}

	/** Everything written so far, as text. */
	public String getData() throws IOException {
		if (writer != null) {
			writer.flush();
		}
		return bytes.toString(getCharacterEncoding());
	}
}
