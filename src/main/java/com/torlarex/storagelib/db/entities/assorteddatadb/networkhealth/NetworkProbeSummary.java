/*
 * Pairs a NetworkProbe with an AvatarBitmapPaths object for NetworkDiagnostics. Both start null
 * and are stored and returned by reference.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth;

import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;

public class NetworkProbeSummary
{
    private NetworkProbe probe;

    private AvatarBitmapPaths avatar;

    public AvatarBitmapPaths getAvatar(){
        return avatar;
    }
    public NetworkProbe getProbe(){
        return probe;
    }
    public void setAvatar(AvatarBitmapPaths avatar){
        this.avatar = avatar;
    }
    public void setProbe(NetworkProbe probe){
        this.probe = probe;
    }
}
