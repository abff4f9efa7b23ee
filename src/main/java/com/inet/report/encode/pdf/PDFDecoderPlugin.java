/*
 * Registers the PDF decoder with the plugin manager so that PDF data can be decoded into images.
 * registerExtension is the only method that does any work; init, reset and restart are empty.
 */
package com.inet.report.encode.pdf;

import com.inet.plugin.PluginInfo;
import com.inet.plugin.ServerPlugin;
import com.inet.plugin.ServerPluginManager;
import com.inet.report.encode.DecoderFactory;

/**
 * Decoder for the PDF file format
 */
@PluginInfo(id = "decoder.pdf", packages = { "com.inet.report.encode.pdf" }, dependencies = { "reporting" }, internal = { "PDFParser.jar;jbig2.jar;log4j.jar" }, description = "Decoder for the PDF file format", description_de = "Decoder für PDF-Dateien", group = "reporting", flags = "designer", version = "19.2", icon = "com/inet/report/encode/pdf/structure/pluginpdf_48.png")
public class PDFDecoderPlugin implements ServerPlugin
{

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerExtension( ServerPluginManager spm )
    {
        // Binds PdfDecoder to a DecoderFactory entry of type DOCUMENT for the "pdf" extension,
        // with one MagicCondition built from the given string. A single factory instance is
        // created per registration.
        spm.register( DecoderFactory.class, new DecoderFactory( PdfDecoder.class, DecoderFactory.DataType.DOCUMENT,
                "pdf", new DecoderFactory.MagicCondition[] { new DecoderFactory.MagicCondition( "%25PDF" ) } ) );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void init( ServerPluginManager spm )
    {
        // no init needed
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset()
    {
        // no reset needed
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void restart()
    {
        // no restart needed
    }

}
