// Stand-in for the PDF library's page renderer, drawing through PDFBox.
package com.sun.pdfview;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.IOException;

public class PDFRenderer
{
    private final PDFPage page;
    private final Graphics2D g;
    private final Rectangle bbox;

    public PDFRenderer( PDFPage page, Graphics2D g, Rectangle bbox, Color background )
    {
        this.page = page;
        this.g = (Graphics2D)g.create( bbox.x, bbox.y, bbox.width, bbox.height );
        this.g.setBackground( background == null ? Color.WHITE : background );
        this.bbox = bbox;
    }

    public void run() throws IOException
    {
        new org.apache.pdfbox.rendering.PDFRenderer( page.document ).renderPageToGraphics( page.index, g, bbox.width / page.getWidth(), bbox.height / page.getHeight() );
        g.dispose();
    }

    /**
     * Empty here, as run draws before returning; the PDF library's version waits until rendering
     * ends.
     */
    public void waitForFinish()
    {
    }
}
