package de.calrorix.meinbudni;

public final class R$transition {

   /**
    * This is the resource id of a transition definition, referenced by id rather than by name.
    */
   public static int change_image_trans = 0x7f160000;

   private R$transition() {
   }
}
