package unnamed;

import android.content.Context;

/**
 * The server calls: each builds its URL from UrlBuilder, asks HttpClient and reads the answer
 * into its model.
 */
public final class Api {

    private Api() {
    }
}
