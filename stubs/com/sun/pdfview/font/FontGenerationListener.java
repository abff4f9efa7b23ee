// Stand-in for the PDF library's embedded font callback.
package com.sun.pdfview.font;

import java.awt.Font;

public interface FontGenerationListener
{
    void fontGenerated( Font font, byte[] fontFileData );
}
