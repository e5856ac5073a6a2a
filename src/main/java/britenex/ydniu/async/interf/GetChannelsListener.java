/*
 * Single-method callback that receives the RechargePay channel list after a load completes.
 */
package britenex.ydniu.async.interf;

import java.util.List;

import britenex.ydniu.entity.RechargePay;

/** The recharge channels, from the server or the local cache. */
public interface GetChannelsListener {
    void onChannelsLoaded(List<RechargePay> channels);
}
