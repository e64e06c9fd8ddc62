package oracle.e1.database.copytablexml;

/**
 * Base64 text of binary column values in table XML documents.
 */
public class Base64
{
    private Base64()
    {
    }

    public static String encodeBytes(byte[] bytes)
    {
        // The basic encoder gives one line with no breaks, padded with "=". For example, bytes {1,
        // 2, 3} give "AQID".
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Line breaks and other white space in the text are ignored.
     */
    public static byte[] decode(String text)
    {
        // The MIME decoder skips characters outside the Base64 alphabet, so text wrapped over
        // lines decodes as well.
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
