// Stand-in for the PDF library's parse error.
package com.sun.pdfview.error;

import java.io.IOException;

public class PDFParseException extends IOException
{
    public PDFParseException( String message, Throwable cause )
    {
        super( message, cause );
    }
}
