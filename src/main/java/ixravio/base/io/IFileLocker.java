package ixravio.base.io;

/**
 * Who locks a file, e.g. an editor with unsaved changes.
 */
public interface IFileLocker
{
}
