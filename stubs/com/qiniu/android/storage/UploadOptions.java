// Stand-in for the cloud storage SDK's upload options (callers pass null).
package com.qiniu.android.storage;

public class UploadOptions {
}
