package app.ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import e.c.b.b.a.s;
import e.c.b.b.a.v.c_2;
import e.c.b.b.a.v.g_2;
import e.c.b.b.a.z.b.g1;
import e.c.b.b.g.a.cz;

import java.util.List;

public final class NativeAdData {

    public String callToAction;

    public Object icon;

    public String body;

    public String headline;

    public List<c_2> images;

    public c_2 logo;

    public String price;

    public String store;

    public Double starRating;

    public Bundle extras = new Bundle();

    public String advertiser;

    public boolean overrideImages;

    public boolean overrideClickHandling;

    public s videoController;


    /**
     * Each getter has its own try block, so one RemoteException leaves just that field at its
     * default and the rest still load.
     */
    public NativeAdData(g_2 nativeAdMapper){
        // Throws ClassCastException if the mapper is not a cz.
        cz nativeAdMapper1 = ((cz)nativeAdMapper);
        try {
            headline = nativeAdMapper1.a.b();
        } catch (RemoteException e) {
            g1.g("", e);
        }
        images = nativeAdMapper1.b;
        try {
            body = nativeAdMapper1.a.f();
        } catch (RemoteException e) {
            g1.g("", e);
        }
        logo = nativeAdMapper1.c;
        try {
            callToAction = nativeAdMapper1.a.h();
        } catch (RemoteException e) {
            g1.g("", e);
        }
        try {
            advertiser = nativeAdMapper1.a.i();
        } catch (RemoteException e) {
            g1.g("", e);
        }
        try {
            double starRating = nativeAdMapper1.a.j();
            // -1 stands for "no rating" and leaves the field null
            if (starRating != -1.0) {
                this.starRating = starRating;
            }
        } catch (RemoteException e) {
            g1.g("", e);
        }
        try {
            this.store = nativeAdMapper1.a.l();
        } catch (RemoteException e) {
            g1.g("", e);
        }
        try {
            price = nativeAdMapper1.a.k();
        } catch (RemoteException e) {
            g1.g("", e);
        }
        try {
            e.c.b.b.e.a wrappedIcon = nativeAdMapper1.a.A();
            // Icon stays null when no wrapped icon is returned.
            if (wrappedIcon != null) {
                icon = e.c.b.b.e.b.a0(wrappedIcon);
            }
        } catch (RemoteException e) {
            g1.g("", e);
        }
        // Both flags are always true, whatever the mapper reports.
        overrideImages = true;
        overrideClickHandling = true;
        try {
            // The controller is updated only when p() is non-null; videoController is assigned
            // below even if this call throws.
            if (nativeAdMapper1.a.p() != null) {
                nativeAdMapper1.d.b(nativeAdMapper1.a.p());
            }
        } catch (RemoteException e) {
            g1.g("Exception occurred while getting video controller", e);
        }
        videoController= nativeAdMapper1.d;
    }
}
