// Stand-in for the server's log manager.
package com.inet.logging;

public class LogManager
{
    public static Logger getApplicationLogger()
    {
        return new Logger();
    }
}
