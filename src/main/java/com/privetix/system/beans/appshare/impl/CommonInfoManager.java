/*
 * Stores string values as files, one file per key, in a directory whose name each subclass
 * supplies and which SDcardHelper resolves against the injected Context. readValue and writeValue
 * map straight onto the private file helpers. The context field must be injected before either is
 * called. When the directory cannot be resolved, reads return null and writes do nothing.
 */
package com.privetix.system.beans.appshare.impl;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.framework.helper.SDcardHelper;
import com.privetix.framework.utils.FileUtil;
import com.privetix.system.beans.appshare.IAppshare;

import java.io.File;

import javax.inject.Inject;

public abstract class CommonInfoManager
  implements IAppshare
{
  @Inject
  Context context;
  
  private File getStorageDir()
  {
    String dirPath = SDcardHelper.getRealDirPath(this.context, getDirName());
    // A null path from SDcardHelper means there is no storage directory, and both helpers treat
    // that as a no-op.
    return dirPath == null ? null : new File(dirPath);
  }
  
  private String readFile(String name)
  {
    String result = null;
    File dir = getStorageDir();
    if (dir != null)
    {
      // The key is used directly as the file name inside the storage directory.
      String path = dir.getPath() + "/" + name;
      if (new File(path).exists())
      {
        String content = FileUtil.readFile(path);
        // Whitespace-only content counts as absent, so the read returns null rather than the blank
        // string.
        if (!TextUtils.isEmpty(content.trim())) {
          result = content;
        }
      }
    }
    return result;
  }
  
  // A null or blank value deletes the stored file instead of writing it.
  private boolean writeFile(String name, String value)
  {
    boolean written = false;
    File dir = getStorageDir();
    if (dir != null)
    {
      String path = dir.getPath() + "/" + name;
      if (value != null && !TextUtils.isEmpty(value.trim()))
      {
        FileUtil.writeFile(path, value);
        written = true;
      }
      else
      {
        File file = new File(path);
        if (file.exists()) {
          FileUtil.deleteRecursively(file);
        }
      }
    }
    return written;
  }
  
  protected abstract String getDirName();
  
  @Override
  public String readValue(String key)
  {
    return readFile(key);
  }
  
  @Override
  public void writeValue(String key, String value)
  {
    writeFile(key, value);
  }
}
