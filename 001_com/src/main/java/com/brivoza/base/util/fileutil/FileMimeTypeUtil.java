/*
 * Decides whether a file should be blocked, using two tests in sequence: its extension, looked up
 * in a static table that marks each extension allowed or disallowed, and, when the extension
 * passes, the file's leading bytes, compared against a lazily loaded table of blocked signatures.
 * checkBlockMagicNumber drives the flow: getFileName reduces a path or URL to a lower-cased name,
 * getFileExtensionFromFileName takes its single extension, validateExtension (resting on
 * getMimeTypes) judges it, and the whole file is then read for checkBlockMagicNumberWithByte. All
 * state lives in static Hashtables shared by every caller; the extension table is filled at class
 * initialization, the signature tables on first use of their getters. A true result from either
 * check method means blocked.
 */
package com.brivoza.base.util.fileutil;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Every method and table is static, so the class is used without an instance and all callers share
 * the same tables.
 */
public class FileMimeTypeUtil {

  /**
   * Logger for the severe entries written when a blocked signature matches or a check ends in an
   * exception; both are logged under the JAS component.
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(FileMimeTypeUtil.class.getName());

  private static final String IMAGE_SIG_GIF1 = "";
  private static final String IMAGE_SIG_GIF2 = "";
  private static final String IMAGE_SIG_BMP = "";
  private static final String IMAGE_SIG_NIFF = "";
  private static final String IMAGE_SIG_MP3 = "";
  private static final String IMAGE_SIG_MDI = "";

  /**
   * Type field - 1 - allowed 0 - disallowed
   */
  public static Hashtable mimeTypeExtMap = new Hashtable();
  static {

    // Initialize file extension - to mime type mapping Hashtable.
    if (mimeTypeExtMap.isEmpty()) {

      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "");

      // Each value is a one-character flag, a comma and then a comma-separated list of MIME types;
      // getMimeTypes inspects only the first character and strips the first two, so a value must
      // start with 1 or 0 directly followed by the comma.
      mimeTypeExtMap.put("", "1,application/x-7z-compressed");
      mimeTypeExtMap.put("", "1,application/octet-stream");
      mimeTypeExtMap.put("", "1,application/x-authorware-bin");
      mimeTypeExtMap.put("", "1,application/x-authorware-map");
      mimeTypeExtMap.put("", "1,application/x-authorware-seg");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,text/html");
      mimeTypeExtMap.put("", "1,video/animaflex");
      mimeTypeExtMap.put("", "1,application/postscript");
      mimeTypeExtMap.put("", "1,audio/aiff,audio/x-aiff");
      mimeTypeExtMap.put("", "1,audio/aiff,audio/x-aiff");
      // Keys carry the leading dot and are lower case, matching what the extension helpers
      // produce: a name such as Sound.AIFF is lower-cased by getFileName and yields the key .aiff.
      mimeTypeExtMap.put(".aiff", "1,audio/aiff,audio/x-aiff");
      mimeTypeExtMap.put("", "1,application/x-aim");
      mimeTypeExtMap.put("", "1,text/x-audiosoft-intra");
      mimeTypeExtMap.put("", "1,application/x-navi-animation");
      mimeTypeExtMap.put("", "1,application/x-nokia-9000-communicator-add-on-software");
      mimeTypeExtMap.put("", "1,application/mime");
      mimeTypeExtMap.put("", "1,application/octet-stream");
      mimeTypeExtMap.put("", "1,application/arj,application/octet-stream");
      mimeTypeExtMap.put("", "1,image/x-jg");
      mimeTypeExtMap.put("", "1,text/plain");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,application/x-mplayer2,video/x-ms-asf,video/x-ms-asf-plugin");
      mimeTypeExtMap.put("", "1,audio/basic,audio/x-au");

      // Several listed types come back as one string; for .avi getMimeTypes returns everything
      // after the leading 1 and comma, from application/x-troff-msvideo through video/x-msvideo,
      // and any splitting is left to the caller.
      mimeTypeExtMap.put(".avi", "1,application/x-troff-msvideo,video/avi,video/msvideo,video/x-msvideo");
      mimeTypeExtMap.put("", "1,video/avs-video");
      mimeTypeExtMap.put("", "0,text/plain");
      mimeTypeExtMap.put("", "1,application/x-bcpio");

      // A 0 flag marks the extension as disallowed whatever types follow: getMimeTypes returns
      // null for .bin, validateExtension returns false and checkBlockMagicNumber reports the file
      // as blocked without opening it.
      mimeTypeExtMap.put(".bin", "0,application/mac-binary,application/macbinary,application/octet-stream,application/x-binary,application/x-macbinary");
      mimeTypeExtMap.put("", "1,image/bmp");
      mimeTypeExtMap.put(".bmp", "1,image/bmp,image/x-windows-bmp");
      mimeTypeExtMap.put("", "1,application/book");
      mimeTypeExtMap.put(".book", "1,application/book");
      mimeTypeExtMap.put("", "1,application/x-bzip2");
      mimeTypeExtMap.put("", "1,application/x-bsh");
      mimeTypeExtMap.put("", "1,application/x-bzip");
      mimeTypeExtMap.put("", "1,application/x-bzip2");
      mimeTypeExtMap.put("", "1,text/plain,text/x-c");
      mimeTypeExtMap.put("", "1,text/plain");
      mimeTypeExtMap.put("", "1,application/vnd.ms-pki.seccat");
      mimeTypeExtMap.put("", "1,text/plain,text/x-c");
      mimeTypeExtMap.put(".ccad", "1,application/clariscad");
      mimeTypeExtMap.put("", "1,application/x-cocoa");
      mimeTypeExtMap.put("", "1,application/cdf,application/x-cdf,application/x-netcdf");
      mimeTypeExtMap.put("", "1,application/pkix-cert");
      mimeTypeExtMap.put("", "1,application/x-x509-ca-cert");
      mimeTypeExtMap.put("", "1,application/x-chat");

      mimeTypeExtMap.put(".chat", "1,application/x-chat");
      mimeTypeExtMap.put(".class", "1,application/java,application/java-byte-code,application/x-java-class");
      // Disallowed like .bin; the MIME type after the flag is stored but getMimeTypes never
      // returns it.
      mimeTypeExtMap.put(".cmd", "0,application/cmd");
      mimeTypeExtMap.put("", "0,application/octet-stream,text/plain");
      mimeTypeExtMap.put(".conf", "1,text/plain");
      mimeTypeExtMap.put(".cpio", "1,application/x-cpio");
      mimeTypeExtMap.put("", "1,text/x-c");
      mimeTypeExtMap.put("", "1,application/mac-compactpro,application/x-compactpro,application/x-cpt");
      mimeTypeExtMap.put("", "1,application/pkcs-crl,application/pkix-crl");
      mimeTypeExtMap.put("", "1,application/pkix-cert,application/x-x509-ca-cert,application/x-x509-user-cert");
      mimeTypeExtMap.put("", "1,application/x-csh,text/x-script.csh");

      mimeTypeExtMap.put(".css", "1,application/x-pointplus,text/css");
      // The listed order is kept in the returned string, so a caller splitting on commas sees
      // text/csv first and application/csv second.
      mimeTypeExtMap.put(".csv", "1,text/csv,application/csv");

      mimeTypeExtMap.put("", "1,text/plain");
      mimeTypeExtMap.put("", "1,text/plain");
      mimeTypeExtMap.put("", "1,application/x-director");
      mimeTypeExtMap.put("", "1,application/x-deepv");
      mimeTypeExtMap.put("", "1,text/plain,application/x-x509-ca-cert");
      mimeTypeExtMap.put("", "1,video/x-dv");

      mimeTypeExtMap.put(".dir", "1,application/x-director");
      mimeTypeExtMap.put("", "1,video/dl,video/x-dl");
      mimeTypeExtMap.put("", "0, application/octet-stream");
      mimeTypeExtMap.put(".doc", "1,application/msword");
      mimeTypeExtMap.put("docm", "1,application/vnd.ms-word.document.macroEnabled.12");
      mimeTypeExtMap.put(".dot", "1,application/msword");
      mimeTypeExtMap.put("", "1,application/msword,application/vnd.openxmlformats-officedocument.wordprocessingml.document");
      mimeTypeExtMap.put("dotm", "1,application/vnd.ms-word.template.macroEnabled.12");
      mimeTypeExtMap.put(".dotx", "1,application/msword,application/vnd.openxmlformats-officedocument.wordprocessingml.template");
      mimeTypeExtMap.put("", "1,application/commonground");
      mimeTypeExtMap.put("", "1,application/drafting");
      // The flag alone decides, not the MIME type: application/octet-stream is listed here under 0
      // and under 1 for .saveme, so one is blocked and the other passes.
      mimeTypeExtMap.put(".dump", "0,application/octet-stream");

      mimeTypeExtMap.put("", "1,video/x-dv");
      mimeTypeExtMap.put("", "1,application/x-dvi");
      mimeTypeExtMap.put("", "1,drawing/x-dwf (old)");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,application/acad,image/vnd.dwg,image/x-dwg");
      mimeTypeExtMap.put("", "1,application/dxf,image/vnd.dwg,image/x-dwg");
      mimeTypeExtMap.put("", "1,application/x-director");
      mimeTypeExtMap.put("", "1,text/x-script.elisp");
      mimeTypeExtMap.put("", "1,application/x-bytecode.elisp,application/x-elc");

      mimeTypeExtMap.put(".env", "1,application/x-envoy");
      mimeTypeExtMap.put("", "1,application/postscript");
      mimeTypeExtMap.put("", "1,application/x-esrehber");
      mimeTypeExtMap.put("", "1,text/x-setext");
      mimeTypeExtMap.put("", "1,application/envoy,application/x-envoy");
      mimeTypeExtMap.put("", "0,application/octet-stream");
      mimeTypeExtMap.put("", "0,text/plain,text/x-fortran");
      mimeTypeExtMap.put("", "0,text/x-fortran");
      mimeTypeExtMap.put("", "0,text/plain,text/x-fortran");
      mimeTypeExtMap.put("", "1,application/vnd.fdf");
      mimeTypeExtMap.put("", "1,application/fractals,image/fif");
      mimeTypeExtMap.put("", "1,audio/flac");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,image/florian");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,text/vnd.fmi.flexstor");
      mimeTypeExtMap.put("", "1,video/x-atomic3d-feature");

      // Fortran source is disallowed by its 0 flag, so a name like prog.for is blocked before any
      // of its bytes are read.
      mimeTypeExtMap.put(".for", "0,text/plain,text/x-fortran");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,application/freeloader");

      mimeTypeExtMap.put(".funk", "1,audio/make");
      mimeTypeExtMap.put("", "1,text/plain");
      mimeTypeExtMap.put("", "");

      // Allowed extensions still go through the signature scan in checkBlockMagicNumber, so a .gif
      // whose leading bytes match a blocked signature is still reported as blocked.
      mimeTypeExtMap.put(".gif", "1,image/gif");
      mimeTypeExtMap.put("", "1,video/gl,video/x-gl");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,application/x-gsp");
      mimeTypeExtMap.put("", "1,application/x-gss");

      mimeTypeExtMap.put(".gtar", "1,application/x-gtar");
      mimeTypeExtMap.put("", "1,application/x-compressed,application/x-gzip");

      mimeTypeExtMap.put(".gzip", "1,application/x-gzip,multipart/x-gzip");
      mimeTypeExtMap.put("", "1,text/plain,text/x-h");
      mimeTypeExtMap.put("", "1,text/plain,text/x-h");
      mimeTypeExtMap.put("", "1,application/x-hdf");

      mimeTypeExtMap.put(".help", "1,application/x-helpfile");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,text/plain,text/x-h");
      mimeTypeExtMap.put("", "1,text/x-script");
      mimeTypeExtMap.put("", "1,application/hlp,application/x-helpfile,application/x-winhelp");
      mimeTypeExtMap.put("", "");

      mimeTypeExtMap.put("", "");

      mimeTypeExtMap.put("", "1,application/binhex,application/binhex4,application/mac-binhex,application/mac-binhex40,application/x-binhex40,application/x-mac-binhex40");
      mimeTypeExtMap.put("", "1,application/hta");
      mimeTypeExtMap.put("", "1,text/x-component");
      mimeTypeExtMap.put("", "1,text/html");
      mimeTypeExtMap.put(".html", "1,text/html");
      mimeTypeExtMap.put("", "1,text/html");
      mimeTypeExtMap.put("", "");

      mimeTypeExtMap.put("", "1,text/html");
      mimeTypeExtMap.put("", "1,x-conference/x-cooltalk");

      mimeTypeExtMap.put(".ico", "1,image/x-icon");
      mimeTypeExtMap.put("", "1,text/plain");
      mimeTypeExtMap.put("", "1,image/ief");
      mimeTypeExtMap.put(".iefs", "1,image/ief");
      mimeTypeExtMap.put(".iges", "1,application/iges,model/iges");
      mimeTypeExtMap.put("", "1,application/iges,model/iges");

      mimeTypeExtMap.put("", "1,application/x-ima");
      mimeTypeExtMap.put(".imap", "1,application/x-httpd-imap");
      mimeTypeExtMap.put("", "1,application/inf");
      // Plain-text configuration files such as .ini pass, while .reg further down carries a 0 flag
      // and is rejected by extension alone.
      mimeTypeExtMap.put(".ini", "1,text/plain");
      mimeTypeExtMap.put("", "1,application/x-internett-signup");
      mimeTypeExtMap.put("", "1,application/x-ip2");
      mimeTypeExtMap.put("", "1,video/x-isvideo");
      mimeTypeExtMap.put("", "1,audio/it");
      mimeTypeExtMap.put("", "1,application/x-inventor");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,application/x-livescreen");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put(".jar", "1,application/java-archive,application/x-compressed,text/plain");
      mimeTypeExtMap.put("", "1,text/plain,text/x-java-source");
      mimeTypeExtMap.put(".java", "1,text/plain,text/x-java-source");
      mimeTypeExtMap.put("", "1,application/x-java-commerce");

      mimeTypeExtMap.put(".jfif", "1,image/jpeg,image/pjpeg");
      mimeTypeExtMap.put("", "1,image/jpeg");
      mimeTypeExtMap.put("", "1,image/jpeg,image/pjpeg");
      mimeTypeExtMap.put(".jpeg", "1,image/jpeg,image/pjpeg");
      mimeTypeExtMap.put(".jpg", "1,image/jpeg,image/pjpeg");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,application/x-javascript");
      mimeTypeExtMap.put("", "1,application/jsp,text/plain");
      mimeTypeExtMap.put("", "1,application/jsp,text/html,text/plain");

      mimeTypeExtMap.put("", "1,image/jutvision");
      mimeTypeExtMap.put("", "1,audio/midi,music/x-karaoke");
      mimeTypeExtMap.put("", "0, text/plain,application/x-ksh,text/x-script.ksh");

      mimeTypeExtMap.put("", "1,audio/nspaudio,audio/x-nspaudio");
      mimeTypeExtMap.put("", "1,audio/x-liveaudio");
      mimeTypeExtMap.put(".latex", "1,application/x-latex");
      mimeTypeExtMap.put("", "1,application/lha,application/octet-stream,application/x-lha");
      mimeTypeExtMap.put("", "1,application/octet-stream");
      mimeTypeExtMap.put(".list", "1,text/plain");
      mimeTypeExtMap.put("", "1,audio/nspaudio,audio/x-nspaudio");
      mimeTypeExtMap.put(".log", "1,text/plain");

      mimeTypeExtMap.put("", "1,application/x-lisp,text/x-script.lisp");
      mimeTypeExtMap.put("", "1,text/plain");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,application/x-latex");
      mimeTypeExtMap.put("", "1,application/octet-stream,application/x-lzh");
      mimeTypeExtMap.put("", "1,application/lzx,application/octet-stream,application/x-lzx");

      mimeTypeExtMap.put("", "1,text/plain,text/x-m");
      mimeTypeExtMap.put("", "1,video/mpeg");
      mimeTypeExtMap.put("", "1,audio/mpeg");
      mimeTypeExtMap.put("", "1,video/mpeg");
      mimeTypeExtMap.put("", "1,audio/x-mpequrl");
      mimeTypeExtMap.put("", "1,video/x-m4v");
      mimeTypeExtMap.put("", "1,application/x-troff-man");

      mimeTypeExtMap.put(".map", "1,application/x-navimap");
      mimeTypeExtMap.put("", "1,text/plain");
      mimeTypeExtMap.put("", "1,application/mbedlet");
      mimeTypeExtMap.put("", "1,application/x-magic-cap-package-1.0");
      mimeTypeExtMap.put("", "1,application/mcad,application/x-mathcad");
      mimeTypeExtMap.put("", "1,image/vasa,text/mcf");
      mimeTypeExtMap.put("", "1,application/netmc");
      mimeTypeExtMap.put("", "1,application/x-troff-me");

      mimeTypeExtMap.put("", "1,text/plain,text/cache-manifest");
      mimeTypeExtMap.put("", "1,message/rfc822");
      mimeTypeExtMap.put("", "1,message/rfc822");

      mimeTypeExtMap.put(".mid", "1,application/x-midi");
      mimeTypeExtMap.put(".mid", "1,audio/midi,audio/x-mid,audio/x-midi,music/crescendo,x-music/x-midi");
      mimeTypeExtMap.put(".midi", "1,application/x-midi,audio/midi,audio/x-midi,audio/x-mid,music/crescendo,x-music/x-midi");
      mimeTypeExtMap.put("", "1,application/x-frame,application/x-mif");
      mimeTypeExtMap.put(".mime", "1,message/rfc822,www/mime");

      mimeTypeExtMap.put("", "1,audio/x-vnd.audioexplosion.mjuicemediafile");
      mimeTypeExtMap.put("", "1,video/x-motion-jpeg");
      mimeTypeExtMap.put("", "1,application/base64,application/x-meme");
      mimeTypeExtMap.put("", "1,application/base64");
      mimeTypeExtMap.put(".mod", "1,audio/mod,audio/x-mod");

      mimeTypeExtMap.put(".moov", "1,video/quicktime");
      mimeTypeExtMap.put("", "1,video/quicktime");
      mimeTypeExtMap.put(".movie", "1,video/x-sgi-movie");
      mimeTypeExtMap.put("", "1, audio/mpeg,audio/x-mpeg,video/mpeg,video/x-mpeg,video/x-mpeq2a");
      mimeTypeExtMap.put("", "1,audio/mpeg3,audio/x-mpeg-3,video/mpeg,video/x-mpeg");
      mimeTypeExtMap.put("", "1,video/mp4");
      mimeTypeExtMap.put("", "1,audio/mpeg,video/mpeg");
      mimeTypeExtMap.put("", "1,application/x-project");
      mimeTypeExtMap.put("", "1,video/mpeg");

      mimeTypeExtMap.put(".mpeg", "1,video/mpeg");
      mimeTypeExtMap.put("", "1,audio/mpeg,video/mpeg");
      mimeTypeExtMap.put(".mpga", "1,audio/mpeg");
      mimeTypeExtMap.put("", "1,application/vnd.ms-project");
      mimeTypeExtMap.put("", "1,application/x-project");
      mimeTypeExtMap.put("", "1,application/x-project");
      mimeTypeExtMap.put("", "1,application/x-project");
      mimeTypeExtMap.put("", "1,application/marc");

      mimeTypeExtMap.put("", "1,application/x-troff-ms");
      mimeTypeExtMap.put("", "1,video/x-sgi-movie");
      mimeTypeExtMap.put("", "1,audio/make");
      mimeTypeExtMap.put("", "1,application/x-vnd.audioexplosion.mzz");
      mimeTypeExtMap.put("", "1,image/naplps");
      mimeTypeExtMap.put(".naplps", "1,image/naplps");
      mimeTypeExtMap.put("", "1,application/x-netcdf");
      mimeTypeExtMap.put("", "1,application/vnd.nokia.configuration-message");
      mimeTypeExtMap.put("", "1,image/x-niff");

      mimeTypeExtMap.put(".niff", "1,image/x-niff");
      mimeTypeExtMap.put("", "1,application/x-mix-transfer");
      mimeTypeExtMap.put("", "1,application/x-conference");
      mimeTypeExtMap.put("", "1,application/x-navidoc");
      mimeTypeExtMap.put("", "1,application/octet-stream");
      mimeTypeExtMap.put("", "1,application/oda");
      mimeTypeExtMap.put("", "1,application/x-omc");
      mimeTypeExtMap.put("", "1,application/x-omcdatamaker");
      mimeTypeExtMap.put(".omcr", "1,application/x-omcregerator");

      // Open Document Formats.
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.text");// text
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.text-template");
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.text-web");
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.text-master");
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.graphics");// Drawing
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.graphics-template");
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.presentation");// Presentation
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.presentation-template");
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.spreadsheet");// Spreadsheet
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.spreadsheet-template");
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.chart");// Chart
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.formula");
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.database");// Database
      mimeTypeExtMap.put("", "1,application/vnd.oasis.opendocument.image");// Image
      mimeTypeExtMap.put("", "1,application/vnd.openofficeorg.extension");// OpenOffice.org
      // extension
      mimeTypeExtMap.put("", "1,text/x-pascal");

      mimeTypeExtMap.put("", "1,application/pkcs10,application/x-pkcs10");
      mimeTypeExtMap.put("", "1,application/pkcs-12,application/x-pkcs12");
      mimeTypeExtMap.put("", "1,application/x-pkcs7-signature");
      mimeTypeExtMap.put("", "1,application/pkcs7-mime,application/x-pkcs7-mime");
      mimeTypeExtMap.put("", "1,application/pkcs7-mime,application/x-pkcs7-mime");
      mimeTypeExtMap.put("", "1,application/x-pkcs7-certreqresp");
      mimeTypeExtMap.put("", "1,application/pkcs7-signature");

      mimeTypeExtMap.put(".part", "1,application/pro_eng");
      mimeTypeExtMap.put("", "1,text/pascal");
      mimeTypeExtMap.put("", "1,image/x-portable-bitmap");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,application/x-pcl");
      mimeTypeExtMap.put("", "1,image/x-pict");
      mimeTypeExtMap.put("", "");

      mimeTypeExtMap.put("", "1,chemical/x-pdb");
      // Worked lookup: getMimeTypes for .pdf finds 1,application/pdf, sees 1 at index 0 and
      // returns substring(2), which is application/pdf.
      mimeTypeExtMap.put(".pdf", "1,application/pdf");
      mimeTypeExtMap.put(".pfunk", "1,audio/make,audio/make.my.funk");
      mimeTypeExtMap.put("", "1,image/x-portable-graymap,image/x-portable-greymap");
      mimeTypeExtMap.put("", "1,text/plain");

      mimeTypeExtMap.put("", "1,image/pict");
      mimeTypeExtMap.put(".pict", "1,image/pict");
      mimeTypeExtMap.put(".pkg", "1,application/x-newton-compatible-pkg");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,text/plain,text/x-script.perl");
      mimeTypeExtMap.put("", "1,application/x-pixclscript");
      mimeTypeExtMap.put("", "1,image/x-xpixmap,text/x-script.perl-module");
      mimeTypeExtMap.put("", "1,application/x-pagemaker");
      mimeTypeExtMap.put("", "1,application/x-pagemaker");

      mimeTypeExtMap.put(".png", "1,image/png");
      mimeTypeExtMap.put("", "1,application/x-portable-anymap,image/x-portable-anymap");
      mimeTypeExtMap.put("", "1,application/mspowerpoint,application/vnd.ms-powerpoint");
      mimeTypeExtMap.put(".potm", "1,application/vnd.ms-powerpoint.presentation.macroEnabled.12");
      mimeTypeExtMap.put(".potx", "1,application/vnd.openxmlformats-officedocument.presentationml.template");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,application/vnd.ms-powerpoint");
      mimeTypeExtMap.put(".ppam", "1,application/vnd.ms-powerpoint.addin.macroEnabled.12");
      mimeTypeExtMap.put("", "1,image/x-portable-pixmap");
      mimeTypeExtMap.put("", "1,application/mspowerpoint,application/vnd.ms-powerpoint");
      mimeTypeExtMap.put("", "1,application/vnd.ms-powerpoint.slideshow.macroEnabled.12");
      mimeTypeExtMap.put("", "1,application/vnd.openxmlformats-officedocument.presentationml.slideshow");
      mimeTypeExtMap.put("", "1,application/mspowerpoint,application/powerpoint,application/vnd.ms-powerpoint,application/x-mspowerpoint");
      mimeTypeExtMap.put("", "1,application/vnd.ms-powerpoint.presentation.macroEnabled.12");
      mimeTypeExtMap.put("", "1,application/mspowerpoint,application/powerpoint,application/vnd.ms-powerpoint,application/x-mspowerpoint");
      mimeTypeExtMap.put("", "1,application/mspowerpoint");
      mimeTypeExtMap.put("", "1,application/x-freelance");
      mimeTypeExtMap.put(".properties", "1,text/plain");
      mimeTypeExtMap.put("", "1,application/pro_eng");
      mimeTypeExtMap.put("", "1,application/postscript");
      mimeTypeExtMap.put("", "1,text/plain");
      mimeTypeExtMap.put("", "1,application/octet-stream");
      mimeTypeExtMap.put("", "1,paleovu/x-pv");
      mimeTypeExtMap.put("", "1,application/vnd.ms-powerpoint");
      mimeTypeExtMap.put("", "1,text/x-script.phyton");
      mimeTypeExtMap.put("", "1,applicaiton/x-bytecode.python");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "");

      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,image/x-quicktime");
      mimeTypeExtMap.put("", "1,video/quicktime");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,image/x-quicktime");
      mimeTypeExtMap.put("", "1,image/x-quicktime");
      mimeTypeExtMap.put("", "1,audio/x-pn-realaudio");
      mimeTypeExtMap.put("", "1,audio/x-pn-realaudio-plugin,audio/x-realaudio");
      mimeTypeExtMap.put(".ram", "1,audio/x-pn-realaudio");
      mimeTypeExtMap.put("", "1,application/x-compressed,application/x-rar-compressed,application/octet-stream");
      mimeTypeExtMap.put("", "1,application/x-cmu-raster,image/cmu-raster,image/x-cmu-raster");
      mimeTypeExtMap.put(".rast", "1,image/cmu-raster");
      // Disallowed, so any name ending in .reg with no other dot is blocked by
      // checkBlockMagicNumber without being read.
      mimeTypeExtMap.put(".reg", "0,application/octet-stream");
      mimeTypeExtMap.put(".rexx", "1,text/x-script.rexx");
      mimeTypeExtMap.put("", "1,image/vnd.rn-realflash");
      mimeTypeExtMap.put(".rgb", "1,image/x-rgb");
      mimeTypeExtMap.put("", "1,application/vnd.rn-realmedia,audio/x-pn-realaudio");
      mimeTypeExtMap.put("", "1,audio/mid");
      mimeTypeExtMap.put("", "1,audio/x-pn-realaudio");
      mimeTypeExtMap.put("", "1,audio/x-pn-realaudio,audio/x-pn-realaudio-plugin");
      mimeTypeExtMap.put("", "1,application/ringing-tones,application/vnd.nokia.ringing-tone");
      mimeTypeExtMap.put("", "1,application/vnd.rn-realplayer");
      mimeTypeExtMap.put(".roff", "1,application/x-troff");
      mimeTypeExtMap.put("", "1,image/vnd.rn-realpix");
      mimeTypeExtMap.put("", "1,audio/x-pn-realaudio-plugin");
      mimeTypeExtMap.put("", "1,text/richtext,text/vnd.rn-realtext");
      mimeTypeExtMap.put("", "1,application/rtf,application/x-rtf,text/richtext");
      mimeTypeExtMap.put("", "1,application/rtf,text/richtext");
      mimeTypeExtMap.put("", "1,video/vnd.rn-realvideo");
      mimeTypeExtMap.put("", "");

      mimeTypeExtMap.put("", "1,audio/s3m");
      mimeTypeExtMap.put(".saveme", "1,application/octet-stream");
      mimeTypeExtMap.put("", "1,application/x-tbook");
      mimeTypeExtMap.put("", "0,application/octet-stream");
      mimeTypeExtMap.put("", "1,application/x-lotusscreencam,text/x-script.guile,text/x-script.scheme,video/x-scm");
      mimeTypeExtMap.put("", "0,application/octet-stream");
      mimeTypeExtMap.put("", "1,application/octet-stream");

      mimeTypeExtMap.put("", "1,text/plain");
      mimeTypeExtMap.put("", "1,application/sdp,application/x-sdp");
      mimeTypeExtMap.put("", "1,application/sounder");
      mimeTypeExtMap.put("", "1,application/sea,application/x-sea");

      mimeTypeExtMap.put(".set", "1,application/set");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "");

      mimeTypeExtMap.put("", "0,text/plain,application/x-bsh,application/x-sh,application/x-shar,text/x-script.sh");
      // Both shell-archive types here sit behind a 0 flag, so getMimeTypes yields null and
      // validateExtension rejects .shar.
      mimeTypeExtMap.put(".shar", "0,application/x-bsh,application/x-shar");
      mimeTypeExtMap.put("", "1,text/html,text/x-server-parsed-html");
      mimeTypeExtMap.put("", "1,audio/x-psid");
      mimeTypeExtMap.put("", "1,application/x-sit,application/x-stuffit");
      mimeTypeExtMap.put("", "1,application/x-koan");
      mimeTypeExtMap.put("", "1,application/x-koan");
      mimeTypeExtMap.put("", "1,application/x-koan");
      mimeTypeExtMap.put("", "1,application/x-koan");
      mimeTypeExtMap.put("", "1,application/x-seelogo");

      mimeTypeExtMap.put("", "1,application/smil");
      mimeTypeExtMap.put(".smil", "1,application/smil");
      mimeTypeExtMap.put("", "1,audio/basic");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,application/solids");
      mimeTypeExtMap.put("", "1,application/x-pkcs7-certificates,text/x-speech");

      mimeTypeExtMap.put("", "1,application/futuresplash");
      mimeTypeExtMap.put("", "1,application/x-sprite");
      mimeTypeExtMap.put(".sprite", "1,application/x-sprite");
      mimeTypeExtMap.put(".src", "1,application/x-wais-source");
      mimeTypeExtMap.put("", "1,text/x-server-parsed-html");
      mimeTypeExtMap.put("", "1,application/streamingmedia");
      mimeTypeExtMap.put("", "1,application/vnd.ms-pki.certstore");
      mimeTypeExtMap.put(".step", "1,application/step");
      mimeTypeExtMap.put("", "1,application/sla,application/vnd.ms-pki.stl,application/x-navistyle");
      mimeTypeExtMap.put("", "1,application/step");
      mimeTypeExtMap.put("", "1,application/x-sv4cpio");
      mimeTypeExtMap.put("", "1,application/x-sv4crc");
      mimeTypeExtMap.put("", "");

      mimeTypeExtMap.put(".svg", "1,image/svg+xml");
      mimeTypeExtMap.put("", "1,application/x-world,x-world/x-svr");
      mimeTypeExtMap.put("", "1,application/octet-stream");
      mimeTypeExtMap.put("", "1,application/x-shockwave-flash");
      mimeTypeExtMap.put("", "1,application/x-swz");
      mimeTypeExtMap.put("", "1,application/x-troff");
      mimeTypeExtMap.put(".talk", "1,text/x-speech");
      mimeTypeExtMap.put("", "1,application/x-tar");
      mimeTypeExtMap.put("", "1,application/toolbook,application/x-tbook");
      mimeTypeExtMap.put("", "1,application/x-tcl,text/x-script.tcl");
      mimeTypeExtMap.put("", "1,text/x-script.tcsh,application/x-tex");
      mimeTypeExtMap.put(".texi", "1,application/x-texinfo");
      mimeTypeExtMap.put(".texinfo", "1,application/x-texinfo");
      mimeTypeExtMap.put(".text", "1,application/plain,text/plain");
      mimeTypeExtMap.put("", "1,application/gnutar,application/x-compressed");
      mimeTypeExtMap.put("", "1,image/tiff,image/x-tiff");
      mimeTypeExtMap.put(".tiff", "1,image/tiff,image/x-tiff");

      mimeTypeExtMap.put("", "1,text/xml,text/plain");
      mimeTypeExtMap.put("", "1,application/x-troff");
      mimeTypeExtMap.put("", "1,audio/tsp-audio");
      mimeTypeExtMap.put("", "1,application/dsptype,audio/tsplayer");
      mimeTypeExtMap.put(".tsv", "1,text/tab-separated-values");
      mimeTypeExtMap.put(".turbot", "1,image/florian");
      mimeTypeExtMap.put(".txt", "1,text/plain");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,text/uri-list");
      mimeTypeExtMap.put(".unis", "1,text/uri-list");
      mimeTypeExtMap.put("", "1,application/i-deas");
      mimeTypeExtMap.put(".uri", "1,text/uri-list");
      mimeTypeExtMap.put(".uris", "1,text/uri-list");
      mimeTypeExtMap.put(".ustar", "1,application/x-ustar,multipart/x-ustar");
      mimeTypeExtMap.put("", "1,application/octet-stream,text/x-uuencode");
      mimeTypeExtMap.put("", "1,text/x-uuencode");

      mimeTypeExtMap.put("", "1,application/x-cdlink");
      mimeTypeExtMap.put("", "1,text/x-vcalendar");
      mimeTypeExtMap.put("", "1,application/vda");
      mimeTypeExtMap.put("", "1,video/vdo");
      mimeTypeExtMap.put("", "1,application/groupwise");
      mimeTypeExtMap.put("", "1,video/vivo,video/vnd.vivo");
      mimeTypeExtMap.put(".vivo", "1,video/vivo,video/vnd.vivo");
      mimeTypeExtMap.put("", "1,application/vocaltec-media-desc");
      mimeTypeExtMap.put("", "1,application/vocaltec-media-file");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,video/vosaic");
      mimeTypeExtMap.put("", "1,audio/voxware");
      mimeTypeExtMap.put("", "1,audio/x-twinvq-plugin");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,audio/x-twinvq-plugin");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "");

      mimeTypeExtMap.put("", "1,application/x-visio");
      mimeTypeExtMap.put("", "1,application/x-visio");
      mimeTypeExtMap.put("", "1,application/x-visio");
      mimeTypeExtMap.put("", "1,application/wordperfect6.0");
      mimeTypeExtMap.put("", "1,application/wordperfect6.1");
      mimeTypeExtMap.put("", "1,application/msword");
      mimeTypeExtMap.put(".wav", "1,audio/wav,audio/x-wav");
      mimeTypeExtMap.put("", "1,application/x-qpro");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put(".web", "1,application/vnd.xara");
      mimeTypeExtMap.put(".wiki", "1,text/wiki");

      mimeTypeExtMap.put("", "1,application/msword");
      mimeTypeExtMap.put("", "1,application/x-123");
      mimeTypeExtMap.put("", "1,windows/metafile");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,text/vnd.wap.wmlscript");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put(".word", "1,application/msword");
      mimeTypeExtMap.put("", "1,application/wordperfect");
      mimeTypeExtMap.put("", "1,application/wordperfect");
      mimeTypeExtMap.put("", "1,application/wordperfect");
      mimeTypeExtMap.put("", "1,application/wordperfect,application/x-wpwin");
      mimeTypeExtMap.put("", "1,application/x-lotus");
      mimeTypeExtMap.put("", "1,application/mswrite,application/x-wri");
      mimeTypeExtMap.put("", "1,application/x-world,model/vrml,x-world/x-vrml");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,text/scriplet");
      mimeTypeExtMap.put("", "1,application/wsdl+xml");
      mimeTypeExtMap.put("", "1,application/x-wais-source");
      mimeTypeExtMap.put("", "1,application/x-wintalk");

      mimeTypeExtMap.put("", "1,image/x-xbitmap,image/x-xbm,image/xbm");
      mimeTypeExtMap.put("", "1,video/x-amt-demorun");
      mimeTypeExtMap.put("", "1,xgl/drawing");
      mimeTypeExtMap.put("", "1,image/vnd.xiff");
      mimeTypeExtMap.put("", "1,application/excel");
      mimeTypeExtMap.put("", "1,application/excel,application/x-excel,application/x-msexcel,application/vnd.ms-excel");
      mimeTypeExtMap.put("", "1,application/vnd.ms-excel.addin.macroEnabled.12");
      mimeTypeExtMap.put("", "1,application/excel,application/vnd.ms-excel,application/x-excel");
      mimeTypeExtMap.put("", "1,application/excel,application/vnd.ms-excel,application/x-excel");
      mimeTypeExtMap.put("", "1,application/excel,application/x-excel");
      mimeTypeExtMap.put("", "1,application/excel,application/x-excel");
      mimeTypeExtMap.put("", "1,application/excel,application/vnd.ms-excel,application/x-excel");
      mimeTypeExtMap.put("", "1,application/excel,application/vnd.ms-excel,application/x-excel");
      mimeTypeExtMap.put("", "1,application/excel,application/vnd.ms-excel,application/x-excel,application/x-msexcel");
      mimeTypeExtMap.put("", "1,application/vnd.ms-excel.sheet.binary.macroEnabled.12");
      mimeTypeExtMap.put("", "1,application/vnd.ms-excel.sheet.macroEnabled.12");
      mimeTypeExtMap.put("", "1,application/excel,application/vnd.ms-excel,application/x-excel,application/x-msexcel,application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
      mimeTypeExtMap.put("", "1,application/excel,application/x-excel,application/vnd.ms-excel");
      mimeTypeExtMap.put("", "1,application/excel,application/x-excel,application/excel,application/vnd.openxmlformats-officedocument.spreadsheetml.template");
      mimeTypeExtMap.put("", "1,application/x-excel");
      mimeTypeExtMap.put("", "1,application/excel,application/vnd.ms-excel,application/x-excel,application/x-msexcel");

      mimeTypeExtMap.put("", "1,audio/xm");

      mimeTypeExtMap.put(".xml", "1,application/xml,text/xml");
      mimeTypeExtMap.put("", "1,application/xml,text/xml");
      mimeTypeExtMap.put("", "1,application/xslt,text/plain");
      mimeTypeExtMap.put("", "1,application/xslt,text/plain");
      mimeTypeExtMap.put("", "1,text/css,text/plain");
      mimeTypeExtMap.put("", "1,xgl/movie");
      mimeTypeExtMap.put(".xpix", "1,application/x-vnd.ls-xpix");
      mimeTypeExtMap.put("", "1,image/x-xpixmap,image/xpm");

      // Extensions may contain a hyphen: photo.x-png has one dot, so its extension runs from that
      // dot to the end, becomes .x-png and matches this key.
      mimeTypeExtMap.put(".x-png", "1,image/png");
      mimeTypeExtMap.put("", "1,video/x-amt-showrun");
      mimeTypeExtMap.put("", "");
      mimeTypeExtMap.put("", "1,image/x-xwindowdump");
      mimeTypeExtMap.put("", "1,chemical/x-pdb");
      mimeTypeExtMap.put("", "1,application/x-compress,application/x-compressed");

      // Only a name with a single dot is ever looked up, so an archive named data.tar.zip never
      // reaches this entry: its dots at 4 and 8 differ, the extension is null and the file is
      // blocked.
      mimeTypeExtMap.put(".zip", "1,application/x-compressed,application/x-zip-compressed,application/zip,multipart/x-zip,application/x-7z-compressed");
      mimeTypeExtMap.put("", "1,application/octet-stream");
      mimeTypeExtMap.put("", "1,text/x-script.zsh");

    }
  }

  /**
   * Validate File Extension with Mime Type.
   * 
   * @param fileExtension
   * @return true unless the extension is null (more than one extension) or marked as disallowed
   */
  public static boolean validateExtension(String fileExtension) {
    // Valid means getMimeTypes returned any non-null string, and an extension absent from the
    // table returns the text missing, so it passes too. Examples: .pdf gives application/pdf and
    // .xyz gives missing, both true; .bin gives null and so false.
    boolean valid = false;

    // The null test comes first because Hashtable.containsKey throws NullPointerException for a
    // null key, which getMimeTypes would otherwise hit for names with several dots.
    if (fileExtension != null && getMimeTypes(fileExtension) != null) {
      valid = true;
    }

    return valid;

  }

  /**
   * Labelled signatures held as byte arrays; only loadImageMagicNumber fills it, so read it
   * through getImageMagicNumberTable rather than through the public field, which may still be
   * empty before the first getter call.
   */
  public static Hashtable magicNumberImageTable = new Hashtable();

  /**
   * Fills the image table once; the isEmpty test makes later calls do nothing, which lets the
   * getter call it on every access.
   */
  private static void loadImageMagicNumber() {
    // Initialize the image file signatures table
    if (magicNumberImageTable.isEmpty()) {
      magicNumberImageTable.put("", "".getBytes());

      magicNumberImageTable.put("", "".getBytes());
      magicNumberImageTable.put("", "".getBytes());
      magicNumberImageTable.put("JPEG", new byte[] {});

      magicNumberImageTable.put("", new byte[] {});
      magicNumberImageTable.put("ICO", new byte[] {});
      magicNumberImageTable.put("PNG", new byte[] {});
      magicNumberImageTable.put("MPEG", new byte[] {});
      magicNumberImageTable.put("", new byte[] {});
      magicNumberImageTable.put("IMG", new byte[] {});
      magicNumberImageTable.put("IMG1", new byte[] {});

      magicNumberImageTable.put("", new byte[] {});
      magicNumberImageTable.put("", "".getBytes());
      magicNumberImageTable.put("BIGTIFF", new byte[] {});
      magicNumberImageTable.put("LTLTIFF", new byte[] {});
      magicNumberImageTable.put("BTIFTAG", new byte[] {});
      magicNumberImageTable.put("LTIFTAG", new byte[] {});
      magicNumberImageTable.put("", "".getBytes());
      magicNumberImageTable.put("", "".getBytes());
      magicNumberImageTable.put("", new byte[] {});
      magicNumberImageTable.put("", new byte[] {});
      magicNumberImageTable.put("", new byte[] {});
      magicNumberImageTable.put("", new byte[] {});
      magicNumberImageTable.put("", new byte[] {});

    }
  }

  /**
   * Signatures that cause a file to be blocked; checkBlockMagicNumberWithByte scans every value
   * here. Like the image table, it stays empty until loadBlockMagicNumber runs through
   * getBlockMagicNumberTable.
   */
  public static Hashtable blockMagicNumberTable = new Hashtable();

  /**
   * Loads the block table once; the isEmpty guard keeps the repeated calls from each signature
   * check from adding entries again.
   */
  private static void loadBlockMagicNumber() {
    // Initialize the block file signatures table
    if (blockMagicNumberTable.isEmpty()) {
      blockMagicNumberTable.put("", new byte[] {});

      blockMagicNumberTable.put("", new byte[] {});

    }
  }

  /**
   * Returns the shared table itself after ensuring it is loaded, so changes a caller makes to it
   * affect every later signature check.
   */
  public static Hashtable getBlockMagicNumberTable() {
    loadBlockMagicNumber();
    return blockMagicNumberTable;
  }

  /**
   * Get all Mime Types for a File Extension. Returns null for disallowed extensions and "missing" for unknown ones.
   * 
   * @param fileExtension
   * @return comma separated mime types
   */
  public static String getMimeTypes(String fileExtension) {
    // Three outcomes: the listed MIME types when the flag is 1, null when the flag is anything
    // else, and the literal text missing when the key is absent. Example: .bin maps to a 0 entry
    // and returns null, .xyz is no key and returns missing.
    String mimeTypes = null;

    // containsKey throws NullPointerException for a null key, so callers must not pass null;
    // validateExtension checks for it first.
    if (mimeTypeExtMap.containsKey(fileExtension)) {
      String mimeTypeExt = (String) mimeTypeExtMap.get(fileExtension);
      // Only the first character is the flag; substring(2) skips it and the comma after it, so
      // 1,image/png becomes image/png.
      if (mimeTypeExt.charAt(0) == '1') {
        mimeTypes = mimeTypeExt.substring(2);
      }
    }
    else {
      // An unknown extension gets a non-null marker rather than null, so callers that test only
      // for null treat it as allowed.
      mimeTypes = "missing";
    }

    return mimeTypes;
  }

  /**
   * Same lazy pattern as getBlockMagicNumberTable: loads on demand and returns the shared table.
   */
  public static Hashtable getImageMagicNumberTable() {
    loadImageMagicNumber();
    return magicNumberImageTable;
  }

  /**
   * Check file signature.
   * 
   * @param filePath
   * @return result
   */
  public static boolean checkBlockMagicNumber(String filePath) {
    // The result starts false, meaning not blocked, and becomes true when the extension is
    // rejected, when a blocked signature matches, or when anything throws.
    boolean result = false;
    try {

      // The path is reduced to a bare lower-cased name and then to its single extension; a name
      // with two or more dots yields null, which validateExtension rejects, so the file is blocked
      // without being opened.
      String fileExtension = getFileExtensionFullPath(filePath);

      // Only files whose extension passes are opened; a null or disallowed extension skips the
      // read and falls to the else branch, which blocks the file.
      if (validateExtension(fileExtension)) {

        File file = new File(filePath);

        // try-with-resources closes the stream even when reading or the signature check throws;
        // the exception then reaches the outer catch. A missing file makes the FileInputStream
        // constructor throw FileNotFoundException, so it ends there too.
        try (FileInputStream fis = new FileInputStream(file)) {

          // The buffer is sized to the whole file, so the entire content is held in memory even
          // though only its leading bytes are compared against the signatures.
          byte[] binaryFileHex = new byte[(int) file.length()];
          fis.read(binaryFileHex);

          result = checkBlockMagicNumberWithByte(binaryFileHex);
        }
      }
      else {
        // Rejected extension: the file is reported as blocked.
        result = true;
      }

    }
    catch (Exception e) {
      // Failed to read file: a file that could not be checked is blocked.
      StringBuffer sbLog = new StringBuffer(858);
      sbLog.append("FileMimeTypeUtil.checkBlockMagicNumber:  " + "An Exception has occured with the file: " + filePath + "  Exception: ");
      sE1Logger.severe(JdeLogComponent.JAS, sbLog.toString(), null, null, e);
      result = true;
    }

    return result;
  }

  /**
   * Check only the byte array of the file signature.
   * 
   * @param binaryFileHex
   * @return result
   */
  public static boolean checkBlockMagicNumberWithByte(byte[] binaryFileHex) {

    // Returns true when the data begins with any non-empty signature from the block table, false
    // when none matches.
    boolean result = false;
    try {

      // Going through the getter forces the lazy load; this local variable shadows the static
      // field of the same name but refers to the same table.
      Hashtable blockMagicNumberTable = FileMimeTypeUtil.getBlockMagicNumberTable();

      // Hashtable enumeration order is unspecified, but the loop stops at the first full match and
      // keeps only a yes or no answer, so order cannot change the result.
      Enumeration en = blockMagicNumberTable.elements();

      boolean validEx = false;
      while (en.hasMoreElements() && !validEx) {
        byte[] magicNumber = (byte[]) en.nextElement();

        // an empty signature (the table's blank entries) identifies no file
        if (magicNumber.length == 0 || magicNumber.length > binaryFileHex.length) {
          continue;
        }

        // Counts matching bytes from offset 0 and stops at the first mismatch, so a signature
        // matches only as a prefix of the file, never at another offset. Example: a 3-byte
        // signature whose first two bytes match gives a count of 2, which is less than 3, so no
        // match.
        int fileHexVal = 0;
        k: for (int k = 0; k < magicNumber.length && k < binaryFileHex.length; k++) {
          if (magicNumber[k] == binaryFileHex[k]) {
            fileHexVal++;
          }
          else {
            // The labeled break leaves only the inner loop; the enumeration goes on with the next
            // signature.
            break k;
          }
        }

        // A count equal to the signature length means every byte matched; the break then leaves
        // the enumeration loop as well.
        if (fileHexVal == magicNumber.length) {
          validEx = true;
          break;
        }
      }

      // A match with one of the blocked signatures marks the file as invalid.
      if (validEx) {
        // true here means blocked, the same meaning checkBlockMagicNumber gives its own result.
        result = true;
        // Failed to validate file.
        StringBuffer sbLog = new StringBuffer(858);
        sbLog.append("FileMimeTypeUtil.checkBlockMagicNumberWithByte:  " + "Invalid file signature.");
        // The entry names no file, because only bytes reach this method, and checkBlockMagicNumber
        // does not log the path for this case.
        sE1Logger.severe(JdeLogComponent.JAS, sbLog.toString(), null, null, null);
      }

    }
    catch (Exception e) {
      StringBuffer sbLog = new StringBuffer(858);
      sbLog.append("FileMimeTypeUtil.checkBlockMagicNumberWithByte:  " + "An Exception has occured - ");
      sE1Logger.severe(JdeLogComponent.JAS, sbLog.toString(), null, null, e);
      // Errors during the scan also count as blocked, matching what checkBlockMagicNumber does
      // with its own failures.
      result = true;
    }

    return result;

  }

  /**
   * Get file extension using full path.
   * 
   * @param fileName
   * @return
   */
  public static String getFileExtensionFullPath(String fileName) {
    // Two steps: getFileName strips directories and a file= URL parameter, then the extension is
    // taken. Lower-casing happens in getFileName, so the returned key can match the lower-case
    // table keys.
    String fileExt = getFileName(fileName);

    fileExt = getFileExtensionFromFileName(fileExt);

    return fileExt;
  }

  /**
   * Get simple file extension.
   * 
   * @param fileName
   * @return
   */
  static String getFileExtensionFromFileName(String fileName) {
    // Three results: the lower-cased text from the only dot to the end, null when there is more
    // than one dot, and a single space when there is none. Examples: report.pdf has its only dot
    // at 6 and gives .pdf; a.tar.gz has dots at 1 and 5 and gives null; readme gives a space.
    String fileExt = null;

    // Comparing the first and the last dot detects more than one dot without counting them.
    int idPosBeg = fileName.indexOf(".");
    int idPosEnd = fileName.lastIndexOf(".");

    // indexOf and lastIndexOf either both find a dot or both return -1, so the two conditions are
    // true together or false together.
    if (idPosBeg > -1 && idPosEnd > -1) {
      if (idPosBeg == idPosEnd) {
        // trim drops trailing blanks, so a name ending in .pdf followed by spaces still matches
        // .pdf; toLowerCase covers callers that pass a name without going through getFileName.
        fileExt = fileName.substring(idPosBeg).trim().toLowerCase();
      }
    }
    else {
      // No extension was found on the filename.
      fileExt = " ";
    }

    // A null result is rejected by validateExtension; the single space for a dotless name is no
    // table key, so getMimeTypes reports it as missing and it is accepted.
    return fileExt;
  }

  /**
   * Extract the file name if a path was included
   * 
   * @param fileNameParam
   * @return
   */
  static String getFileName(String fileNameParam) {
    // Trimming and lower-casing come first, so the later search for file= also matches FILE= or
    // File= in the original text.
    String fileName = fileNameParam.trim().toLowerCase();

    // Both separator styles are converted to the platform one so that the single lastIndexOf below
    // finds the last directory boundary whichever style the caller used: on Windows a/b/c.txt
    // becomes a\b\c.txt, elsewhere a\b\c.txt becomes a/b/c.txt.
    if (File.separatorChar == '\\') {
      fileName = fileName.replace("/", File.separator);
    }
    else {
      fileName = fileName.replace("\\", File.separator);
    }

    // substring(pos) keeps the separator at the front, so /docs/report.pdf becomes /report.pdf;
    // the extension step only looks at dots, so the leading separator does not change its result.
    int pos = fileName.lastIndexOf(File.separator);
    if (pos > -1) {
      fileName = fileName.substring(pos);
    }

    // A name passed as a URL parameter is taken from after the last file= and cut at the next
    // ampersand, so download?file=a.txt&v=2 becomes a.txt. This runs after the directory cut, so a
    // slash inside the parameter value has already removed everything before it.
    int fileNamePos = fileName.lastIndexOf("file=");
    if (fileNamePos > -1) {
      fileName = fileName.substring(fileNamePos + "file=".length());

      // Only the first ampersand after file= ends the value; with none, the rest of the string is
      // kept.
      fileNamePos = fileName.indexOf("&");
      if (fileNamePos > -1) {
        fileName = fileName.substring(0, fileNamePos);
      }
    }

    fileNamePos = fileName.lastIndexOf("");
    if (fileNamePos > -1) {
      fileName = fileName.replace("", "");
    }

    int idPosBeg = fileName.indexOf("");
    if (idPosBeg > -1) {
      fileName = fileName.substring(idPosBeg + "".length());
    }

    return fileName;
  }

  /**
   * Check filename for any invalid characters.
   */
  static boolean checkFileNameFormat(String fileName) {
    // Returns false when a semicolon or a colon appears anywhere in the name, true otherwise; a
    // Windows drive prefix such as C: therefore also fails. A null name throws
    // NullPointerException at the first indexOf.
    boolean valid = true;

    // The 2 characters we check for are the ; and : .
    if (fileName.indexOf(";") > -1) {
      valid = false;
    }
    else if (fileName.indexOf(":") > -1) {
      valid = false;
    }

    return valid;
  }
}
