package com.brivoza.runtime.lcmugc.objproc;

import com.brivoza.jas.net.JASResultSet;

import java.util.ArrayList;

/**
 * What life cycle management does with one type of user generated content (E1PAGE pages, One View
 * reports): check and take uploaded content, show and fetch it, reserve it for editing, move it
 * between projects and environments, and hand out its addresses. The FIDS lists are the object
 * lines of a project request (name, type, path, ...).
 */
public interface IProcessObjectInterface
{
  boolean validateZipFileContents(String filePath);

  boolean isUploadFileExtensionValid(String filePath);

  /**
   * The result is a code; ProcessConfigHomePage uses 0 for done.
   */
  int uploadContents(String projectName, String objectName, String path, String filePath);

  int updateURLAddress(String projectName, ArrayList fids);

  String getURLAddress(ArrayList fids);

  String downloadContents(String projectName, String path);

  String viewContents(String projectName, String fileType, int viewPage, String fileName);

  int preparationForTestView(String projectName, ArrayList fids);

  /**
   * The mode passed here and to getFormID and getVersionID is the same one given to getFIDSString.
   */
  String getAppID(int mode);

  String getFormID(int mode);

  String getVersionID(int mode);

  String getFIDSString(String objectName, String type, ArrayList fids, int mode);

  String processStatusChange(String projectName, ArrayList fids);

  /**
   * In ProcessConfigHomePage, status true publishes the copy.
   */
  void transferObjects(String projectName, JASResultSet header, String pathCode, String options, boolean status);

  void removeObjectFromProject(String projectName, ArrayList fids);

  String reserveObjectForEdit(String projectName, String objectName, String path);
}
