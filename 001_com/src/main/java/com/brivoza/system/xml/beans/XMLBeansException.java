/*
 * Carries the failures raised by XMLBeans: it either wraps a message or cause, or keeps a
 * response's return code and error report and builds its message from them through formatMessage,
 * so callers can read both values back through the getters, which stay null for the message and
 * cause constructors.
 */
package com.brivoza.system.xml.beans;

import com.brivoza.base.util.BaseChainedException;

public class XMLBeansException extends BaseChainedException {

    private ReturnCode mReturnCode;
    private ErrorReport mErrorReport;

    XMLBeansException(String message)  {
        super(message);
    }

    XMLBeansException(Throwable throwable) {
        super(throwable);
    }

	/**
	 * XMLBeans.unmarshal uses this constructor when the response has a non-zero return code or an
	 * error report, so either argument may be null.
	 */
	XMLBeansException(ReturnCode returnCode, ErrorReport errorReport) {
		super(formatMessage(returnCode, errorReport));
		mReturnCode = returnCode;
		mErrorReport = errorReport;
	}

	/** Return a formatted exception message based on given data. */
	private static String formatMessage(ReturnCode returnCode, ErrorReport errorReport) {
		StringBuffer sb = new StringBuffer(200);
		sb.append("XMLBeans exception ");

		if (returnCode != null) {
			sb.append("[return code = ");
			sb.append(returnCode.getCode());
			sb.append(" \"");
			sb.append(returnCode.getMessage());
			sb.append("\"] ");
		}

		if (errorReport != null) {
			sb.append("[error report = ");
			sb.append(errorReport.getCode());
			sb.append(", state = ");
			sb.append(errorReport.getState());
			sb.append(" \"");
			sb.append(errorReport.getMessage());
			sb.append("\"] ");
		}

		return sb.toString();
	}

	public ReturnCode getReturnCode() {
		return mReturnCode;
	}
	
	public ErrorReport getErrorReport() {
		return mErrorReport;
	}

}
