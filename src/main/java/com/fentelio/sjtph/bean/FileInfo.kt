/*
 * An empty class with no fields or members.
 */
package com.fentelio.sjtph.bean

class FileInfo
