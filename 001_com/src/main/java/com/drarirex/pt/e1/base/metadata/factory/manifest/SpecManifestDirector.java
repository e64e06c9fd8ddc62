/*
 * Rebuilds a spec manifest through a chain of builders by copying a source manifest level by
 * level: spec manifest, package manifest, update packages, then object references. At each level
 * the builder creates the new object and plain fields are copied onto it. The director then
 * recurses into the children with a child builder taken from the current builder and hands each
 * finished child back through an add method. Only package-type manifests get children; any other
 * type keeps just its name.
 */
package com.drarirex.pt.e1.base.metadata.factory.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.manifest.IObjectRef;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;
import com.drarirex.pt.e1.base.metadata.manifest.SpecManifestType;

import java.util.Iterator;

public class SpecManifestDirector implements Director
{
   private static final E1Logger sE1Logger = JdeLog.getE1Logger(SpecManifestDirector.class.getName());

   /**
    * Builder and object arrive as general types and are cast, so a builder that isn't an
    * ISpecManifestBuilder, or an object that isn't an ISpecManifest, fails with
    * ClassCastException.
    */
   public void construct(Builder builder, IMetaDataObject object)
   {
      if (sE1Logger.isDebug())
      {
         sE1Logger.debug(JdeLogComponent.METADATA, "About to construct a SpecManifest.", null, null, null);
      }

      ISpecManifestBuilder sb = (ISpecManifestBuilder) builder;
      ISpecManifest sm = (ISpecManifest) object;

      final ISpecManifest newBuiltManifest = sb.buildSpecManifest(sm);

      newBuiltManifest.setManifestName(sm.getManifestName());

      // The switch runs on the manifest type's short code; the package manifest is built, filled
      // and only then added to the spec builder.
      switch (sm.getManifestType().toShort())
      {
      // package manifest
      case SpecManifestType.PACKAGE_TYPE:
         final IPackageManifestBuilder pmb = sb.getPackageManifestBuilder();
         final IPackageManifest pm = sm.getPackageManifest();
         final IPackageManifest newPM = pmb.buildPackageManifest(pm);
         constructPackageManifest(pmb, pm, newPM);

         sb.addPackageManifest(newPM);
         break;
      // Any other manifest type adds no package manifest.
      default:
         break;
      }
   }

   private void constructPackageManifest(IPackageManifestBuilder pmb, IPackageManifest pm, IPackageManifest newPM)
   {
      newPM.setPackageName(pm.getPackageName());
      newPM.setBuildDate(pm.getBuiltDate());
      newPM.setDeployedDate(pm.getDeployedDate());

      // The raw iterator's elements are cast to IUpdatePackage. A new update package builder is
      // requested for every child rather than reused, and an empty list adds nothing.
      for (Iterator iter = pm.getUpdatePackages().iterator(); iter.hasNext();)
      {
         final IUpdatePackageBuilder upb = pmb.getUpdatePackageBuilder();
         final IUpdatePackage iup = (IUpdatePackage) iter.next();
         final IUpdatePackage newUp = upb.buildUpdatePackage(iup);
         constructUpdatePackage(upb, iup, newUp);

         pmb.addUpdatePackage(newUp);
      }
   }

   private void constructUpdatePackage(IUpdatePackageBuilder upb, IUpdatePackage iup, IUpdatePackage newUp)
   {
      newUp.setPackageName(iup.getPackageName());
      newUp.setBuildDate(iup.getBuiltDate());
      newUp.setDeployedDate(iup.getDeployedDate());

      // Each element is cast to IObjectRef and gets its own reference builder from the update
      // package builder.
      for (Iterator iter = iup.getObjectRefs().iterator(); iter.hasNext();)
      {
         final IObjectRefBuilder orb = upb.getObjectRefBuilder();
         final IObjectRef ior = (IObjectRef) iter.next();
         final IObjectRef newOr = orb.buildObjectRef(ior);
         constructObjectRef(ior, newOr);

         upb.addObjectRef(newOr);
      }
   }

   /**
    * Object references have no children, so only the name and type are copied and no builder is
    * passed on.
    */
   private void constructObjectRef(IObjectRef ior, IObjectRef newOr)
   {
      newOr.setObjectName(ior.getObjectName());
      newOr.setObjectType(ior.getObjectType());
   }

}
