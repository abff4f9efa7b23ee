/*
 * Renders a PDF held in the inherited buffer onto a Graphics2D, one page per draw call.
 * getCurrentPage parses the PDFFile lazily on the first draw, getWidth or getHeight, and records
 * pageCount at that point. pageIndex then walks through the pages: draw advances it after each
 * successful render, and reset rewinds it to the start. The page size is cached in twips, at 20
 * per point. Running past the last page, or any failure, draws an ErrDecoder error image instead
 * of throwing.
 */
package com.inet.report.encode.pdf;

import com.inet.font.truetype.SessionFontFactoryCache;
import com.inet.logging.LogManager;
import com.inet.logging.Logger;
import com.inet.report.PictureProperties;
import com.inet.report.config.structure.model.client.Unit;
import com.inet.report.encode.Decoder2;
import com.inet.report.encode.ErrDecoder;
import com.sun.pdfview.ArrayBuffer;
import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PDFRenderer;
import com.sun.pdfview.error.PDFParseException;
import com.sun.pdfview.font.FontGenerationListener;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.IOException;

/**
 * Decode a PDF document to an image.
 */
public class PdfDecoder extends Decoder2
{

    /**
     * Size in twips, where -1 means not yet known. It is filled from the first page on load and
     * overwritten with each drawn page's size.
     */
    private transient int width = -1, height = -1;
    private transient PDFFile pdfFile;
    private transient int pageCount;
    private transient int pageIndex;

    /* (non-Javadoc)
     * @see com.inet.report.encode.Decoder2#isFinished()
     */
    @Override
    public boolean isFinished()
    {
        // pageCount stays 0 until getCurrentPage has parsed the file, so this returns true before
        // the first draw or size query.
        return pageIndex >= pageCount;
    }

    /* (non-Javadoc)
     * @see com.inet.report.encode.Decoder2#reset()
     */
    @Override
    public void reset()
    {
        // Only the page cursor rewinds; the parsed file, page count and cached size are kept, so
        // the next draw starts at the first page without parsing again.
        pageIndex = 0;
    }

    /* (non-Javadoc)
     * @see com.inet.report.encode.Decoder2#draw(java.awt.Graphics2D, PictureProperties, int, int)
     */
    @Override
    public Point draw( Graphics2D g, PictureProperties blob, int outputWidth, int outputHeight )
    {
        try
        {
            PDFPage page = getCurrentPage();
            // A null page is treated as the end of the pages. The error image is sized from the
            // blob converted to pixels, its size is returned in twips, and pageIndex is not
            // advanced.
            if( page == null )
            {
                Image image = new ErrDecoder( "End of pages" ).getImage(
                        (int)Unit.PIXEL.convertTwipsToUnit( blob.getWidth() ),
                        (int)Unit.PIXEL.convertTwipsToUnit( blob.getHeight() ) );
                g.drawImage( image, 0, 0, null );
                return new Point( Unit.PIXEL.getTwips( image.getWidth( null ) ), Unit.PIXEL.getTwips( image.getHeight( null ) ) );
            }
            width = toTwips( page.getWidth() );
            height = toTwips( page.getHeight() );
            Point2D.Double scale = getScaling( blob, toTwips( page.getWidth() ), toTwips( page.getHeight() ) );

            // The scaled page size in twips, rounded up, goes to the Decoder2 helpers together
            // with the output size. The resulting pair is returned as the space this page used.
            int usedHeight = getUsedHeight( blob, (int)Math.ceil( toTwips( page.getHeight() ) * scale.y ), outputHeight );
            int usedWidth = getUsedWidth( blob, (int)Math.ceil( toTwips( page.getWidth() ) * scale.x ), outputWidth );

            Point drawPos = getDrawPosition( blob, toTwips( page.getWidth() * scale.x ), toTwips( page.getHeight() * scale.y ), outputWidth, outputHeight );

            // For example, a 612 x 792 point page at scale 1 is 12240 x 15840 twips. Here the
            // position is converted from twips to pixels and the size from scaled points to
            // pixels.
            Rectangle bbox = new Rectangle(
                    (int)Unit.PIXEL.convertTwipsToUnit( drawPos.x ),
                    (int)Unit.PIXEL.convertTwipsToUnit( drawPos.y ),
                    pointsToPixels( page.getWidth() * scale.x ),
                    pointsToPixels( page.getHeight() * scale.y ) );

            PDFRenderer rend = new PDFRenderer( page, g, bbox, null );
            // The renderer runs on this thread and is awaited, so drawing is complete before
            // pageIndex moves on and the method returns.
            rend.run();
            rend.waitForFinish();

            pageIndex++;

            return new Point( usedWidth, usedHeight );
        }
        catch( Exception e )
        {
            // Any exception from parsing or rendering ends here with its message shown in the
            // image. pageIndex is untouched, so the next draw retries the same page.
            Image image = new ErrDecoder( e.getMessage() ).getImage( (int)Unit.PIXEL.convertTwipsToUnit( blob.getWidth() ), (int)Unit.PIXEL.convertTwipsToUnit( blob.getHeight() ) );
            g.drawImage( image, 0, 0, null );
            return new Point( Unit.PIXEL.getTwips( image.getWidth( null ) ), Unit.PIXEL.getTwips( image.getHeight( null ) ) );
        }
    }

    /*
     * Returns the current page, loading the PDF file on first access.
     */
    private synchronized PDFPage getCurrentPage() throws PDFParseException
    {
        if( pdfFile == null )
        {
            // buffer, offset and length are inherited from Decoder2. Each font the parser
            // generates from embedded data is handed to SessionFontFactoryCache; a registration
            // failure is only logged.
            pdfFile = new PDFFile( ArrayBuffer.wrap( buffer, offset, length ), "", null, new FontGenerationListener()
            {
                @Override
                public void fontGenerated( Font f, byte[] fontFileData )
                {
                    Logger logger = LogManager.getApplicationLogger();
                    if( logger.isDebug() )
                    {
                        logger.debug( "PDFDecoder.getPage().new FontGenerationListener() {...}.fontGenerated() " + f.getName() + "  bytes:" + fontFileData.length );
                    }
                    try
                    {
                        SessionFontFactoryCache.addTempFont( f, fontFileData );
                    }
                    catch( IOException e )
                    {
                        logger.error( "Unable to register font from embedded PDF document '" + f.getName() + "' for font embedding" );
                        logger.debug( e );
                    }
                }
            }, null );
            pageCount = pdfFile.getNumPages();
        }

        // PDFFile numbers pages from 1, while pageIndex counts from 0.
        PDFPage page = pdfFile.getPage( pageIndex + 1 );
        if( width == -1 && page != null )
        {
            width = toTwips( page.getWidth() );
            height = toTwips( page.getHeight() );
        }
        return page;
    }

    /* (non-Javadoc)
     * @see com.inet.report.encode.Decoder2#getWidth()
     */
    @Override
    public int getWidth()
    {
        try
        {
            if( width == -1 )
            {
                getCurrentPage();
            }
            return width;
        }
        catch( PDFParseException e )
        {
            // When parsing fails, 2000 twips (100 points) is used as the fallback size.
            return 2000;
        }
    }

    /* (non-Javadoc)
     * @see com.inet.report.encode.Decoder2#getHeight()
     */
    @Override
    public int getHeight()
    {
        try
        {
            if( height == -1 )
            {
                getCurrentPage();
            }
            return height;
        }
        catch( PDFParseException e )
        {
            return 2000;
        }
    }

    private static int toTwips( double points )
    {
        // Truncates toward zero; for example, 612.5 points gives 12250 twips.
        return (int)( points * 20.0 );
    }

    private static int pointsToPixels( double points )
    {
        // Converts points to twips and then to pixels through Unit, truncating the result.
        return (int)Unit.PIXEL.convertTwipsToUnit( Unit.POINT.getTwips( points ) );
    }

    /* (non-Javadoc)
     * @see com.inet.report.encode.Decoder2#isMultiPage()
     */
    @Override
    public boolean isMultiPage()
    {
        // Returning true lets callers keep calling draw until isFinished reports that every page
        // is done.
        return true;
    }

}
