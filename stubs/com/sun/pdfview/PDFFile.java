// Stand-in for the PDF library's document, loaded by PDFBox.
package com.sun.pdfview;

import com.sun.pdfview.error.PDFParseException;
import com.sun.pdfview.font.FontGenerationListener;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PDFFile
{
    private final PDDocument document;
    private final FontGenerationListener fontListener;
    private final Set<COSStream> fontFiles = new HashSet<>();

    public PDFFile( IDataBuffer buffer, String password, Object keyStore, FontGenerationListener fontListener, Object options ) throws PDFParseException
    {
        this.fontListener = fontListener;
        try
        {
            document = Loader.loadPDF( buffer.toByteArray(), password );
        }
        catch( IOException e )
        {
            throw new PDFParseException( e.getMessage(), e );
        }
    }

    public int getNumPages()
    {
        return document.getNumberOfPages();
    }

    public PDFPage getPage( int number )
    {
        int index = number - 1;
        if( index < 0 || index >= getNumPages() )
        {
            return null;
        }
        PDResources resources = document.getPage( index ).getResources();
        for( COSName name : resources == null ? Collections.<COSName>emptyList() : resources.getFontNames() )
        {
            try
            {
                PDFontDescriptor descriptor = resources.getFont( name ).getFontDescriptor();
                if( descriptor != null && descriptor.getFontFile2() != null && fontFiles.add( descriptor.getFontFile2().getCOSObject() ) )
                {
                    byte[] data = descriptor.getFontFile2().toByteArray();
                    fontListener.fontGenerated( Font.createFont( Font.TRUETYPE_FONT, new ByteArrayInputStream( data ) ), data );
                }
            }
            catch( IOException | FontFormatException e )
            {
            }
        }
        return new PDFPage( document, index );
    }
}
