// Part of the stand-in server: one stand-in answers the requests whose paths are its own.
package server;

import java.io.IOException;

public interface Service {

    /** The reply, or null when the path is not this stand-in's. */
    Reply handle(Call call) throws IOException;
}
