/*
 * Holds one file path, set in the constructor and kept public.
 */
package app.model;

public class MediaFile {
   public String path;
   public MediaFile(String path)
   {
       this.path = path;
   }
}
