// Stand-in for the server's logger.
package com.inet.logging;

import java.util.logging.Level;

public class Logger
{
    private final java.util.logging.Logger log = java.util.logging.Logger.getLogger( "application" );

    public boolean isDebug()
    {
        return log.isLoggable( Level.FINE );
    }

    public void debug( String message )
    {
        log.fine( message );
    }

    public void debug( Throwable error )
    {
        log.log( Level.FINE, "", error );
    }

    public void error( String message )
    {
        log.severe( message );
    }
}
