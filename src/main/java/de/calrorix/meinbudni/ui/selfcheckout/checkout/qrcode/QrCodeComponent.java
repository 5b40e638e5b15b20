package de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode;

/**
 * Sub-graph of the application graph for the QrCode screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface QrCodeComponent {
}
