/*
 * Callback contract reporting either a resolved address or a failed lookup.
 */
package app.location;

import android.location.Address;

public interface AddressCallback {
    void onFailure();

    void onAddressFound(Address address);
}
