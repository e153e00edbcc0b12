/*
 * Keeps a Swing project tree in step with the workspace model and carries out the commands issued
 * on tree nodes. Two maps, nodeToItem_ and itemToNode_, pair each tree node with its project,
 * folder or file. Commands such as copy, delete, importFile and run turn a node into its model
 * object through nodeToItem_, act on the file system or on Workbench editors, and then ask the
 * project or folder to update. Model events come back through projectAdded, projectRemoved,
 * fileAdded, fileRemoved and fileChanged, which add, drop or refresh nodes and keep both maps in
 * step. The only instance comes from getInstance, whose first call registers the listeners and the
 * context menu actions.
 */
package ixravio.impl.project;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import ixravio.base.action.ContainerAction;
import ixravio.base.action.EmptyAction;
import ixravio.base.editor.IEditor;
import ixravio.base.error.CannotOpenFileException;
import ixravio.base.error.EditorNotOpenedException;
import ixravio.base.error.FileInterpreterException;
import ixravio.base.error.IxraVioException;
import ixravio.base.event.IWorkbenchListener;
import ixravio.base.event.WorkspaceChangeEvent;
import ixravio.base.io.IFileInterpreterManager;
import ixravio.base.io.IFileInterpreterProvider;
import ixravio.base.io.IFileLocker;
import ixravio.impl.Ixravio;
import ixravio.impl.base.MainFrame;
import ixravio.impl.base.Workbench;
import ixravio.impl.base.action.ActionHandler;
import ixravio.impl.base.gui.menu.ContextMenuManager;
import ixravio.impl.logger.Logger;
import ixravio.impl.project.action.CloseElementAction;
import ixravio.impl.project.action.CopyElementAction;
import ixravio.impl.project.action.DeleteElementAction;
import ixravio.impl.project.action.OpenElementAction;
import ixravio.impl.project.action.PasteElementAction;
import ixravio.impl.project.action.RenameElementAction;
import ixravio.impl.project.action.SaveElementAction;
import ixravio.impl.project.gui.ProjectTreeModel;
import ixravio.impl.project.gui.ProjectTreeNode;
import ixravio.impl.project.gui.ProjectTreePane;
import ixravio.impl.project.io.ProjectFile;
import ixravio.impl.project.io.ProjectFileProvider;
import ixravio.impl.util.resources.ResourceLoader;
import ixravio.project.IAbstractFile;
import ixravio.project.IAbstractFolder;
import ixravio.project.IProject;
import ixravio.project.IProjectGuiLinker;
import ixravio.project.IProjectTreeNode;
import ixravio.project.event.IAbstractFileListener;
import ixravio.project.event.IProjectListener;
import ixravio.project.event.IWorkspaceListener;
import ixravio.project.event.ProjectFileEvent;
import ixravio.project.event.WorkspaceEvent;
import ixravio.util.FileUtils;

/**
 * The connection between gui Workspace and Project actions.
 */
public class ProjectGuiLinker implements IProjectListener,
                                         IWorkspaceListener,
                                         IWorkbenchListener,
                                         IProjectGuiLinker,
                                         IAbstractFileListener {

  /**
   * nodeToItem_ maps a tree node to its model object (an IProject or an IAbstractFile), and
   * itemToNode_ is the reverse. fileAdded, fileRemoved, projectAdded and projectRemoved must
   * update both together.
   */
  private HashMap              nodeToItem_;
  private HashMap              itemToNode_;
  
  /**
   * Maps a project's own abstract file to the project node; expandItem falls back to it when the
   * file has no entry in itemToNode_.
   */
  private HashMap<IAbstractFile, IProjectTreeNode> projectFileToNode_;

  /**
   * Fetched once in the constructor; only getIconForNode uses it, to look up the default
   * interpreter provider for a file.
   */
  private IFileInterpreterManager         fileInterpreterManager_ = null;

  /**
   * Single shared instance, created lazily by the first getInstance call and kept for the rest of
   * the run.
   */
  private static ProjectGuiLinker linker_          = null;


  /**
   * Construction happens only on the first call, so the constructor's listener registrations and
   * context menu actions are set up exactly once.
   */
  public static ProjectGuiLinker getInstance() {
    if (linker_ == null) {
      linker_ = new ProjectGuiLinker();
    }
    return linker_;
  }

  /**
   * Private, so getInstance is the only way in. The workbench listener lets workspaceChanged hear
   * later workspace switches. A workspace that already exists is listened to here; otherwise
   * workspaceChanged attaches the listener once a workspace is set. The actions are registered
   * with ActionHandler before the context menu template is inserted.
   */
  private ProjectGuiLinker() {
    nodeToItem_ = new HashMap<>();
    itemToNode_ = new HashMap<>();
    projectFileToNode_ = new HashMap<IAbstractFile, IProjectTreeNode>();
    fileInterpreterManager_ = Ixravio.getInstance().getFileInterpreterManager();
    Workbench.getInstance().addWorkbenchListener(this);
    
    if (Workbench.getInstance().getCurrentWorkspace() != null)
      Workbench.getInstance().getCurrentWorkspace().addWorkspaceListener(this);
    
    addContextMenuActions();
    ContextMenuManager.getInstance().insertContextMenuTemplate();
  }

  /**
   * Acts as lookup and type test at once: the result is null both for a node with no mapping and
   * for a node mapped to an object that is not an instance of clazz, so callers can cast without
   * checking further.
   */
  private Object getItemForNode(final IProjectTreeNode node, final Class clazz) {
    Object obj = nodeToItem_.get(node);

    if (obj != null && clazz.isInstance(obj)) return obj;
    return null;
  }

  /**
   * Only a node mapped to an IAbstractFile can count as open, and only when Workbench finds at
   * least one editor for it; project nodes, unmapped nodes and a null editor array all give false.
   */
  @Override
  public boolean isOpen(final IProjectTreeNode node) {
    Object obj = getItemForNode(node, IAbstractFile.class);
    if (obj != null) {
      IAbstractFile file = (IAbstractFile) obj;
      IEditor[] editors = Workbench.getInstance().findEditors(file);
      if (editors != null && editors.length > 0)
        return true;
      else return false;
    }
    return false;
  }

  /**
   * Requires the file to be in itemToNode_. The path is built from the file upward by following
   * getParent until it reaches null, then reversed, because TreePath expects the root first.
   */
  @Override
  public void makeVisible(final IAbstractFile file) {
    ArrayList pathArray = new ArrayList();
    IProjectTreeNode node = (IProjectTreeNode) itemToNode_.get(file);
    pathArray.add(node);
    while ((node = (IProjectTreeNode) node.getParent()) != null)
      pathArray.add(node);
    IProjectTreeNode[] pathNodes = (IProjectTreeNode[]) pathArray
        .toArray(new IProjectTreeNode[pathArray.size()]);
    // Swaps from both ends toward the middle. For four nodes collected as [file, folder, project,
    // root], the loop swaps positions 0 and 3, then 1 and 2, giving [root, project, folder, file].
    // With an odd count the middle node stays where it is.
    for (int left = 0, right = pathNodes.length - 1; left < right; left++, right--) {
      // exchange the first and last
      IProjectTreeNode tmp = pathNodes[left];
      pathNodes[left] = pathNodes[right];
      pathNodes[right] = tmp;
    }
    TreePath path = new TreePath(pathNodes);
    // makeVisible opens only the ancestors. The selection then points at the file itself, and
    // getSelectedProject, getSelectedFolder and getSelectedElement read that selection.
    ProjectTreePane.getInstance().getTree().makeVisible(path);
    ProjectTreePane.getInstance().getTree().setSelectionPath(path);
  }
  
  /**
   * Unlike makeVisible, a file missing from itemToNode_ is looked up in projectFileToNode_, so
   * a project's own file expands the project node; unknown files are ignored.
   */
  public void expandItem(final IAbstractFile file) {
    ArrayList pathArray = new ArrayList();
    IProjectTreeNode node = (IProjectTreeNode) itemToNode_.get(file);
    if(node == null)
    {
      node = projectFileToNode_.get(file);
      if(node == null)
        return;
    }
    
    pathArray.add(node);
    while ((node = (IProjectTreeNode) node.getParent()) != null)
      pathArray.add(node);
    IProjectTreeNode[] pathNodes = (IProjectTreeNode[]) pathArray
        .toArray(new IProjectTreeNode[pathArray.size()]);
    for (int left = 0, right = pathNodes.length - 1; left < right; left++, right--) {
      // exchange the first and last
      IProjectTreeNode tmp = pathNodes[left];
      pathNodes[left] = pathNodes[right];
      pathNodes[right] = tmp;
    }
    TreePath path = new TreePath(pathNodes);
    // Unlike makeVisible, expandPath also opens the last node on the path, so a folder or project
    // shows its own children. Nothing is selected.
    ProjectTreePane.getInstance().getTree().expandPath(path);
  }

  /**
   * Resolves a node to the directory that new content should go into. For a project node this is
   * the directory holding the project's abstract file, and for a folder node it is the folder's
   * own file. For any other node it is the folder of the parent node, and the result is null when
   * the parent does not map to an IAbstractFolder.
   */
  private File getFolderForNode(IProjectTreeNode node)
  {
    if(node.isProject()) {
      IProject project = (IProject) getItemForNode(node, IProject.class);
      if(project != null) {
        return project.getAbstractFile().getFile().getParentFile();
      }
    }
    else if(node.isFolder()) {
      IAbstractFolder folder = (IAbstractFolder) getItemForNode(node, IAbstractFolder.class);
      if(folder != null) {
        return folder.getFile();
      }
    }
    else {
      // The parameter is reused to step up one level; a plain file contributes its containing
      // folder, not itself.
      node = (IProjectTreeNode) node.getParent();
      IAbstractFolder folder = (IAbstractFolder) getItemForNode(node, IAbstractFolder.class);
      if(folder != null)
        return folder.getFile();
    }
    return null;
  }
  
  /**
   * Same resolution as getFolderForNode, but returns the model object (IProject or
   * IAbstractFolder) so it can be refreshed.
   */
  private Object getProjectFolderForNode(IProjectTreeNode node)
  {
    if(node.isProject()) {
      IProject project = (IProject) getItemForNode(node, IProject.class);
      if(project != null) {
        return project;
      }
    }
    else if(node.isFolder()) {
      IAbstractFolder folder = (IAbstractFolder) getItemForNode(node, IAbstractFolder.class);
      if(folder != null) {
        return folder;
      }
    }
    else {
      // A file node resolves to its parent, so refreshing the result reloads the folder that holds
      // the file.
      node = (IProjectTreeNode) node.getParent();
      IAbstractFolder folder = (IAbstractFolder) getItemForNode(node, IAbstractFolder.class);
      if(folder != null)
        return folder;
    }
    return null;
  }

  /**
   * Climbs parents until a project node is reached; null when node lies above the projects.
   */
  private IProject getProjectForNode(IProjectTreeNode node)
  {
    while(node != null && !node.isProject()) {
      node = (IProjectTreeNode) node.getParent();
    }
    // A null node reaches getItemForNode, where HashMap.get returns null, so nodes outside any
    // project yield null.
    return (IProject)getItemForNode(node, IProject.class);
  }

  @Override
  public boolean isValid(final IProjectTreeNode node) {
    // Only a locked file is invalid. Projects, unmapped nodes and anything not mapped to an
    // IAbstractFile always count as valid.
    IAbstractFile abstractFile = (IAbstractFile) getItemForNode(node, IAbstractFile.class);
    if (abstractFile != null) return !abstractFile.isLocked();
    return true;
  }

  @Override
  public Icon getIconForNode(final IProjectTreeNode node) {
    // The icon comes from the file's default interpreter provider. Non-file nodes and files
    // without a provider both fall through to the generic default file icon.
    IAbstractFile file = (IAbstractFile) getItemForNode(node, IAbstractFile.class);
    if (file != null) {
      IFileInterpreterProvider provider = fileInterpreterManager_
          .getDefaultFileInterpreterProvider(file);

      if (provider != null) {
        return provider.getIcon();
      }
    }

    return ResourceLoader.getInstance().getIcon("icon/defaultFile16");
  }
  /**
   * Try to copy the element "node" to "target", if the copy action was 
   * successful true is returned, else false.
   */
  @Override
  public boolean copy(final IProjectTreeNode node,
                      final IProjectTreeNode target) {
    // The target may be a project, folder or file node; a file target resolves to the folder
    // containing it, so dropping onto a file copies next to it.
    File targetFile = getFolderForNode(target); 
    if(targetFile == null) return false;
    
    IAbstractFile item = (IAbstractFile) getItemForNode(node, IAbstractFile.class);
    
    if(item.isLocked()) return false;
    
    // The copy keeps the source name. For example, copying a.txt onto a folder node whose
    // directory is p/src creates p/src/a.txt.
    File newFile = new File(targetFile, item.getFile().getName());
    try {
      FileUtils.copy(item.getFile(), newFile, false);
    }
    catch (Exception ex) {
      // On a failed copy nothing is refreshed and false is returned.
      ex.printStackTrace();
      return false;
    }
    
    // After the copy the project or folder that received the file is refreshed with update(false)
    // or updateFiles(false), so the new file can reach the tree.
    Object parent = getProjectFolderForNode(target);
    if(parent == null) return false;
    
    if(parent instanceof IProject)
      ((IProject)parent).updateFiles(false);
    else
      ((IAbstractFolder)parent).update(false);
      
    return true;
  }
  
  @Override
  public boolean createFolder(IProjectTreeNode parent, String name)
  {
    // File.mkdir returns false when the directory already exists or its parent is missing. The
    // node is updated only after a successful mkdir.
    File folder = getFolderForNode(parent);
    if(folder != null)
    {
      File newFolder = new File(folder, name);
      if(newFolder.mkdir()) {
        parent.update();
        return true;
      }
    }
    return false;
  }

  /**
   * Try to delete the element "node", if the delete action was successful true is
   * returned, else false.
   */
  @Override
  public boolean delete(final IProjectTreeNode node) {
    // The item is looked up before branching; the project branch does not use it and lets the
    // project delete itself.
    IAbstractFile item = (IAbstractFile) getItemForNode(node, IAbstractFile.class);
    
    // A project deletes itself, files and folders are removed from their parent and the file system
    if(node.isProject()) {
      IProject project = getProjectToNode(node);
      project.delete();
    }
    else if(item != null) {
      // The item is first detached from the model: from its parent folder when the parent node is
      // a folder, otherwise from the project's top level.
      if(!((IProjectTreeNode)node.getParent()).isProject()) {
        item.getParentFolder().remove(item);
      }
      else {
        item.getProject().removeFile(item);
      }
      // Folders are removed from disk recursively. For plain files, their editors are closed first
      // so that no editor stays on a file that is gone.
      if(item instanceof IAbstractFolder) {
        deleteFolder(item.getFile());
      }
      else {
        Workbench.getInstance().closeAllEditors(item, true);
        if(!item.getFile().delete()) {
          // A file that cannot be deleted now is scheduled for deletion when the JVM exits; it has
          // already been removed from the model either way.
          item.getFile().deleteOnExit();
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Get the file for this element.
   */
  @Override
  public File getFile(final IProjectTreeNode node) {
    
    // For a project node the result is the directory holding the project file, not the project
    // file itself.
    if(node.isProject()) {
      ProjectFile prjfile = (ProjectFile) getItemForNode(node, ProjectFile.class);
      return prjfile.getAbstractFile().getFile().getParentFile();
    }
    IAbstractFile item = (IAbstractFile) getItemForNode(node, IAbstractFile.class);
    if (item != null) return item.getFile();

    return null;
  }

  @Override
  public IAbstractFile getAbstractFile(final IProjectTreeNode node) {
    // Unlike getItemForNode, this also unwraps a ProjectFile mapping into its abstract file; any
    // other object gives null.
    Object object = nodeToItem_.get(node);
    
    if (object instanceof IAbstractFile) return (IAbstractFile) object;
    else if (object instanceof ProjectFile) return ((ProjectFile) object).getAbstractFile();
    else return null;
  }

  /**
   * Import the file "file" but they are not added to through the project, they
   * appear like just a copy in the project folder.
   */
  @Override
  public boolean importFile(final File file, final IProjectTreeNode parent) {
    // A null file is reported to the user in a dialog before anything is copied.
    if (file == null) {
      Workbench.getInstance().showExceptionInDialog(
                                                    new IxraVioException("File wasn't found or file is a directory!"));
      return false;
    }

    // The target keeps the source name inside the folder the parent node resolves to, as in
    // getFolderForNode.
    File targetFolder = getFolderForNode(parent);
    File targetFile = new File(targetFolder, file.getName());

    try {
      if (file.isDirectory()) {
        
        // This prevents from creating loops of copying folders into folders 
        if (targetFile.getParentFile().getAbsoluteFile().toPath().startsWith(file.getAbsoluteFile().toPath())) {
          Logger.getInstance().warning("Recursive copy loop detected! Folder "+ file.getName() + " not imported.");
          return false;
        }
        // The directory is copied into the target folder, with a ProjectFileProvider passed along,
        // and the parent node is updated afterwards.
        FileUtils.recursiveCopy(file, targetFile.getParentFile(), new ProjectFileProvider());
        parent.update();
      }
      else {
        // This only fires when source and target are the same absolute path, meaning a file is
        // imported into its own folder. Any answer other than Yes, including closing the dialog,
        // ends the import with false.
        if (targetFile.getAbsolutePath().equals(file.getAbsolutePath())) {
          Logger.getInstance().warning("The file " + file.getName() + " already exists.");
          
          // ask if it still should be added with a new name
          int answer = JOptionPane.showOptionDialog(null, 
                              "File already exists. Do you want to import the file with another name?", 
                              "File already exists", 
                              JOptionPane.YES_NO_OPTION, 
                              JOptionPane.QUESTION_MESSAGE, 
                              null, null, null);
          if(answer != JOptionPane.YES_OPTION) 
            return false;
        }
        FileUtils.copy(file, targetFile, false);
      }
    }
    catch (Exception ex) {
      // Any failure during copying is printed and reported as false, and no refresh follows.
      ex.printStackTrace();
      return false;
    }
    
      // Make run with this parent
    if(parent.isLeaf()) {
      run((IProjectTreeNode) parent.getParent());
    }
    else {
      run(parent);
    }
    
    return true;
  }

  /**
   * Move the element from "node" to "target".
   */
  @Override
  public boolean move(final IProjectTreeNode node, final IProjectTreeNode target) {
    // The source is deleted only after a successful copy. If the delete fails, the copy stays in
    // the target and the result is still false.
    boolean copy = copy(node, target);
    boolean delete = false;

    if (copy) {
      delete = delete(node);
    }
    if (copy && delete) return true;
    else return false;
  }

  /**
   * If the element is a project it will be opened and update files is called. If
   * the element is a folder the files are updated to get their real content.
   * When the element is a file it will be opened with the last or default
   * editor.
   */
  @Override
  public void run(final IProjectTreeNode node) {

    // The expand and collapse steps work on the tree's current selection, not on the node passed
    // in, so they match the node only when it is the selected one.
    TreePath selectionPath = ProjectTreePane.getInstance().getTree().getSelectionPath();
    
    if (node.isProject()) {
      IProject project = (IProject) getItemForNode(node, IProject.class);
      if (project != null) {
        // Files are reloaded before the size check, so an empty project is neither expanded nor
        // collapsed.
        project.updateFiles(true);
        
        if (project.getSize() > 0) { // expand
          if (!ProjectTreePane.getInstance().getTree().isExpanded(selectionPath)) {
           ProjectTreePane.getInstance().getTree().expandPath(selectionPath);
          }
          else { // collapse
            ProjectTreePane.getInstance().getTree().collapsePath(selectionPath);
          }
        }
      }
    }
    else if (node.isFolder()) {
      IAbstractFolder folder = (IAbstractFolder) getItemForNode(node, IAbstractFolder.class);
      if (folder != null) {
        // Same as for a project: the folder is reloaded first, and an empty folder is left as it
        // is.
        folder.update(true);
        
        if (folder.getSize() > 0) { // expand
          if (!ProjectTreePane.getInstance().getTree().isExpanded(selectionPath)) {
           ProjectTreePane.getInstance().getTree().expandPath(selectionPath);
          }
          else { // collapse
            ProjectTreePane.getInstance().getTree().collapsePath(selectionPath);
          }
        }
      }
    }
    else {

      IAbstractFile file = (IAbstractFile) getItemForNode(node, IAbstractFile.class);
      if (file != null) {
        try {
          // Opening is handed to Workbench; a CannotOpenFileException is shown in a dialog instead
          // of being passed on.
          Workbench.getInstance().openFile(file);
        }
        catch (CannotOpenFileException exception) {
          Workbench.getInstance().showExceptionInDialog(exception);
        }
      }
    }
  }

  /**
   * Return the path to the primary folder of this project.
   */
  @Override
  public String getProjectPath(final IProjectTreeNode node) {
    // The node must lie at or below a project node, because the climb does not stop at null. The
    // result is the absolute path of the directory that holds the project file, or null when the
    // project node is unmapped.
    IProjectTreeNode copy = node;
    
    // Get the project for the node
    while(!copy.isProject()) 
      copy = (IProjectTreeNode) copy.getParent();
    
    File folder = getFolderForNode(copy);
    if (folder != null)
      return folder.getAbsolutePath();
    
    return null;
  }

  /**
   * Place a "file" on the blacklist of the project.
   */
  @Override
  public void addToBlacklist(IProjectTreeNode node) {

    // The project is found by climbing parent nodes. Only nodes mapped to an IAbstractFile are
    // blacklisted; any other node is ignored.
    IProject project = getProjectForNode(node);
    IAbstractFile file = (IAbstractFile) getItemForNode(node, IAbstractFile.class);
    if (file != null) {
      project.addFileToBlacklist(file);
    }
  }

  /**
   * Close all editors for this file.
   */
  @Override
  public void close(final IProjectTreeNode node) {
    // Closes every editor Workbench finds for the file, passing false to closeEditor each time.
    // Nodes that are not files and a null editor array do nothing.
    final IAbstractFile file = (IAbstractFile) getItemForNode(node, IAbstractFile.class);

    if (file != null) {
      IEditor[] editors = Workbench.getInstance().findEditors(file);

      if (editors != null) {
        for (int i = 0; i < editors.length; i++) {
          Workbench.getInstance().closeEditor(editors[i], false);
        }
        return;
      }
    }
  }

  /**
   * Close all editors for the files in this project and all its subfolders.
   */
  @Override
  public void closeProject(final IProjectTreeNode node) {
    // The project comes from the nearest project ancestor, so the command works from any node
    // inside the project.
    IProject project = getProjectForNode(node);
    closeRecursive(project.getFiles());
  }

  /**
   * Depth-first over the model: folders are never closed themselves, only the files found beneath
   * them at any depth.
   */
  private void closeRecursive(final IAbstractFile[] files) {
    for (int i = 0; i < files.length; i++) {

      if (!(files[i] instanceof IAbstractFolder)) {
        IEditor[] editors = Workbench.getInstance().findEditors(files[i]);

        for (int e = 0; e < editors.length; e++) {
          Workbench.getInstance().closeEditor(editors[e], false);
        }
      }
      else { // The file is a folder, take the childs and do it again
        IAbstractFile[] childs = ((IAbstractFolder) files[i]).getChilds();
        closeRecursive(childs);
      }
    }
  }

  /**
   * No other program can lock the file so we don't need to unlock it, call the
   * editors save method and make sure that no other editor could save the file.
   */
  @Override
  public void save(final IProjectTreeNode node) {
    // Only the first editor found is asked to save.
    IAbstractFile file = (IAbstractFile) getItemForNode(node, IAbstractFile.class);

    IEditor[] editors = Workbench.getInstance().findEditors(file);

    if (editors.length > 0) {
      try {
        editors[0].save();
      }
      catch (EditorNotOpenedException exception) {
        Workbench.getInstance().showExceptionInDialog(exception);
      }
    }
  }

  /**
   * Delete the folder with all its contents, anything that cannot be deleted
   * now is deleted on exit.
   */
  private void deleteFolder(final File folder) {

    // Children go first because File.delete fails on a non-empty directory. Subdirectories are
    // emptied recursively before the folder itself is deleted.
    File[] files = folder.listFiles();
    for (int i = 0; i < files.length; i++) {
      if (files[i].isFile()) {
        if (!files[i].delete()) files[i].deleteOnExit();
      }
      // delete files && folder
      else if (files[i].isDirectory()) deleteFolder(files[i]);
    }
    // If the folder still cannot be deleted, for example because a child is only scheduled for
    // exit, it is scheduled for deletion on exit as well.
    if (!folder.delete()) folder.deleteOnExit();
  }

  /**
   * Save a project, this means every files is updated and saved.
   */
  @Override
  public void saveProject(final IProjectTreeNode node) {
    // Only locked files are saved, each through the editor that locks it; folders are walked
    // recursively, as in closeRecursive.
    IProject project = getProjectForNode(node);
    saveRecursive(project.getFiles());
  }

  private void saveRecursive(final IAbstractFile[] files) {
    for (int i = 0; i < files.length; i++) {

      if (files[i] instanceof IAbstractFolder) { // If folder iterate again
        IAbstractFile[] childs = ((IAbstractFolder) files[i]).getChilds();
        saveRecursive(childs);
      }
      else if (files[i].isLocked()) { // if file is locked save it
        try {

          // A locked file with no locking editor is skipped.
          if (Workbench.getInstance().findLockingEditor(files[i]) != null)
            Workbench.getInstance().findLockingEditor(files[i]).save();
        }
        catch (EditorNotOpenedException exception) {
          Workbench.getInstance().showExceptionInDialog(exception);
        }
      }
    }
  }

  /**
   * Save all files of the current workspace.
   */
  @Override
  public void saveWorkspace() {
    try {
      // Saving is delegated to the current workspace; a FileInterpreterException is shown in a
      // dialog.
      Workbench.getInstance().getCurrentWorkspace().save();
    }
    catch (FileInterpreterException exception) {
      Workbench.getInstance().showExceptionInDialog(exception);
    }
  }

  @Override
  public IProject getProjectToNode(final IProjectTreeNode node) {
    // Public form of getProjectForNode: climbs to the nearest project node and returns its
    // project, or null.
    return getProjectForNode(node);
  }

  /**
   * The new node is inserted at index 0, so the latest added file shows first. The parent node is
   * looked up in itemToNode_, so a folder must be added before any of its children.
   */
  @Override
  public void fileAdded(final ProjectFileEvent event) {
    IAbstractFile file = event.getAbstractFile();
    IAbstractFolder folder = event.getAbstractFolder();
    IProject project = event.getProject();
    // Mappings are stored and the listener attached before the node is inserted, so the node
    // already resolves to its file when the tree shows it.
    ProjectTreeNode node = new ProjectTreeNode(file.getName());
    if(file instanceof IAbstractFolder) 
      node.setFolder(true);
    itemToNode_.put(file, node);
    nodeToItem_.put(node, file);
    file.addAbstractFileListener(this);
    // A file is top level when its event folder is the directory that holds the project file. For
    // a project file in w/p, an event folder of w/p puts the node under the project node, while
    // w/p/src puts it under the node mapped to that folder.
    if(folder.getFile().equals(project.getAbstractFile().getFile().getParentFile())) { 
      // File is in top level of project folder
      ProjectTreeNode projectNode = (ProjectTreeNode) itemToNode_.get(project);
      projectNode.insert(node, 0);
    }
    else {
      // File is in a subfolder
      ProjectTreeNode folderNode = (ProjectTreeNode) itemToNode_.get(folder);
      folderNode.insert(node, 0);
    }
  }

  @Override
  public void fileRemoved(final ProjectFileEvent event) {
    IAbstractFile file = event.getAbstractFile();
    IAbstractFolder folder = event.getAbstractFolder();
    IProject project = event.getProject();
    // The node is read before the mapping is removed; afterwards itemToNode_ no longer knows
    // it.
    ProjectTreeNode node = (ProjectTreeNode) itemToNode_.get(file);
    itemToNode_.remove(file);
    // The removal mirrors fileAdded: both map entries and the file listener are dropped before the
    // node leaves its parent.
    nodeToItem_.remove(node);
    file.removeAbstractFileListener(this);
    // The same top-level test as in fileAdded picks the parent node to remove from.
    if(folder.getFile().equals(project.getAbstractFile().getFile().getParentFile())) { 
      // File is in top level of project folder
      ProjectTreeNode parent = (ProjectTreeNode) itemToNode_.get(project);
      parent.remove(node);
    }
    else {
      // File is in a subfolder
      ProjectTreeNode parent = (ProjectTreeNode) itemToNode_.get(folder);
      parent.remove(node);
    }
  }
  
  @Override
  public void fileChanged(ProjectFileEvent event)
  {
    // The most specific item in the event wins: the file if present, otherwise the folder,
    // otherwise the project. A missing mapping or a node of another class is ignored.
    Object oNode = null;
    // Grab correct node
    if(event.getAbstractFile() != null)
      oNode = itemToNode_.get(event.getAbstractFile());
    else if (event.getAbstractFolder() != null)
      oNode = itemToNode_.get(event.getAbstractFolder());
    else if (event.getProject() != null)
      oNode = itemToNode_.get(event.getProject());
    
    // update if valid
    if(oNode != null && oNode instanceof ProjectTreeNode) {
      ProjectTreeModel model = (ProjectTreeModel) ProjectTreePane.getInstance().getTree().getModel();
      // The model is told that the node changed, so the tree can redraw its label or icon.
      model.updateNode((ProjectTreeNode)oNode);
    }
  }

  @Override
  public IProject getSelectedProject() {

    // Returns null when nothing is selected, or when the selected node lies above every project.
    TreePath path = ProjectTreePane.getInstance().getTree().getSelectionPath();
    if (path != null) {
      IProjectTreeNode node = (IProjectTreeNode) path.getLastPathComponent();
      return getProjectForNode(node);
    }
    return null;
  }

  @Override
  public IAbstractFolder getSelectedFolder() {
    TreePath path = ProjectTreePane.getInstance().getTree().getSelectionPath();
    if (path != null) {
      IProjectTreeNode node = (IProjectTreeNode) path.getLastPathComponent();
      // A selected file resolves to its containing folder. The result counts only if it is an
      // IAbstractFolder, so a selected project yields null unless its object is also one.
      Object obj = getProjectFolderForNode(node); 
      if (obj instanceof IAbstractFolder)
        return (IAbstractFolder) obj;
      else
        return null;
    }
    return null;
  }
  
  @Override
  public IAbstractFile getSelectedElement() {
    TreePath path = ProjectTreePane.getInstance().getTree().getSelectionPath();
    if (path != null) {
      IProjectTreeNode node = (IProjectTreeNode) path.getLastPathComponent();
      // null when nothing is selected or the selection is not mapped to an IAbstractFile.
      return (IAbstractFile)getItemForNode(node, IAbstractFile.class);
    }
    return null;
  }

  @Override
  public boolean isProject(final IAbstractFile file) {
    // True only for abstract files registered in projectAdded as a project's own file.
    if (projectFileToNode_.get(file) != null) return true;
    else return false;
  }

  /**
   * The maps and the listener are set before updateFiles(true), so any fileAdded it triggers
   * already finds the project node in itemToNode_.
   */
  @Override
  public void projectAdded(final WorkspaceEvent event) {
    IProject project = event.getProject();
    // The node is labelled with the project's toString and inserted at index 0 of the root, so the
    // latest added project appears first.
    ProjectTreeNode node = new ProjectTreeNode(project.toString(), "project");
    ProjectTreeModel model = (ProjectTreeModel) ProjectTreePane.getInstance().getTree().getModel();
    itemToNode_.put(project, node);
    nodeToItem_.put(node, project);
    projectFileToNode_.put(project.getAbstractFile(), node);
    ((ProjectTreeNode) model.getRoot()).insert(node, 0);

    project.addProjectListener(this);
    project.updateFiles(true);
  }

  @Override
  public void projectRemoved(final WorkspaceEvent event) {
    IProject project = event.getProject();
    ProjectTreeModel model = (ProjectTreeModel) ProjectTreePane.getInstance().getTree().getModel();
    // The node leaves the model first. Then the mappings of every file and folder below the
    // project are dropped, and the project's own three entries go last.
    ProjectTreeNode node = (ProjectTreeNode) itemToNode_.get(project);
    model.removeNode(node);
    removeRecursiveElementsFromHashmap(project.getFiles());
    nodeToItem_.remove(node);
    itemToNode_.remove(project);
    projectFileToNode_.remove(project.getAbstractFile());
  }

  /**
   * Children are unmapped before their folder. Only the two maps change; the tree nodes go away
   * with the project node that projectRemoved already took out of the model.
   */
  private void removeRecursiveElementsFromHashmap(final IAbstractFile[] files) {
    for (int i = 0; i < files.length; i++) {

      if (files[i] instanceof IAbstractFolder) { // If folder iterate again
        IAbstractFile[] childs = ((IAbstractFolder) files[i]).getChilds();
        removeRecursiveElementsFromHashmap(childs);
        ProjectTreeNode node = (ProjectTreeNode) itemToNode_.get(files[i]);
        itemToNode_.remove(files[i]);
        nodeToItem_.remove(node);
      }
      else {
        ProjectTreeNode node = (ProjectTreeNode) itemToNode_.get(files[i]);
        itemToNode_.remove(files[i]);
        nodeToItem_.remove(node);
      }
    }
  }

  @Override
  public void workspaceChanged(final WorkspaceChangeEvent event) {
    // The tree is reset and the listener attached before load, so projectAdded calls made while
    // loading land in the new tree. If loading fails, the error is shown and the previous
    // workspace is made current again.
    ProjectTreePane.getInstance().resetTree(event.getCurrentWorkspace().toString());
    event.getCurrentWorkspace().addWorkspaceListener(this);
    try {
      event.getCurrentWorkspace().load();
    }
    catch (FileInterpreterException e) {
      Workbench.getInstance().showExceptionInDialog(e);
      e.printStackTrace();
      Workbench.getInstance().setCurrentWorkspace(event.getPreviousWorkspace());
    }
  }

  @Override
  public void fileLocked(final IFileLocker locker) {
    // A repaint lets nodes redraw with their new lock state, which isValid reads. An editor that
    // locks a file gets a red tab; fileReleased turns it black again.
    ProjectTreePane.getInstance().repaint();
    if (locker instanceof IEditor) {
      MainFrame.getInstance().getExtendedPane()
          .setForegroundForTab((IEditor) locker, Color.RED);
    }
  }

  @Override
  public void fileReleased(final IFileLocker locker,
                           @SuppressWarnings("unused") final boolean modified) {
    ProjectTreePane.getInstance().repaint();
    if (locker instanceof IEditor) {
      MainFrame.getInstance().getExtendedPane()
          .setForegroundForTab((IEditor) locker, Color.BLACK);
    }
  }

  /**
   * Registers the context menu actions with ActionHandler under their Id values. The Close and
   * Save entries carry an InheritFrom value naming another action id.
   */
  private void addContextMenuActions() {

    // Context Menu Open With
    ContainerAction containerAction = new ContainerAction();
    containerAction.putValue("Id", "file.openwith");
    containerAction.putValue(Action.NAME, "Open with...");
    ActionHandler.getInstance().addAction(containerAction);

    EmptyAction emptyAction = new EmptyAction();
    emptyAction.putValue("Id", "file.openwith.empty");
    emptyAction.putValue(Action.NAME, "(empy)");
    ActionHandler.getInstance().addAction(emptyAction);

    DeleteElementAction deleteElementAction = new DeleteElementAction();
    deleteElementAction.putValue("Id", "file.delete");
    deleteElementAction.putValue(Action.NAME, "Delete");
    deleteElementAction.putValue(Action.SHORT_DESCRIPTION, "Delete the selected file(s)");
    deleteElementAction.putValue(Action.LONG_DESCRIPTION, "Delete the selected file(s) from the file system");
    ActionHandler.getInstance().addAction(deleteElementAction);

    CloseElementAction closeElementAction = new CloseElementAction();
    closeElementAction.putValue("Id", "cm.file.close");
    closeElementAction.putValue(Action.NAME, "Close");
    closeElementAction.putValue("InheritFrom", "file.close");
    ActionHandler.getInstance().addAction(closeElementAction);

    SaveElementAction saveElementAction = new SaveElementAction();
    saveElementAction.putValue("Id", "cm.file.save");
    saveElementAction.putValue(Action.NAME, "Save");
    saveElementAction.putValue("InheritFrom", "file.save");
    ActionHandler.getInstance().addAction(saveElementAction);

    OpenElementAction openElementAction = new OpenElementAction();
    openElementAction.putValue("Id", "file.open");
    openElementAction.putValue(Action.NAME, "Open");
    openElementAction.putValue(Action.SHORT_DESCRIPTION, "Open the selected file(s)");
    openElementAction.putValue(Action.LONG_DESCRIPTION, "Open all selected files with their default editor.");
    openElementAction.putValue(Action.MNEMONIC_KEY, new Integer('O'));
    ActionHandler.getInstance().addAction(openElementAction);

    CopyElementAction copyElementAction = new CopyElementAction();
    copyElementAction.putValue("Id", "file.copy");
    copyElementAction.putValue(Action.NAME, "Copy");
    copyElementAction.putValue(Action.SHORT_DESCRIPTION, "Copy selected elements");
    copyElementAction.putValue(Action.LONG_DESCRIPTION, "Copy the selected elements to the system clipboard");
    copyElementAction.putValue(Action.MNEMONIC_KEY, new Integer('C'));
    ActionHandler.getInstance().addAction(copyElementAction);

    PasteElementAction pasteElementAction = new PasteElementAction();
    pasteElementAction.putValue("Id", "file.paste");
    pasteElementAction.putValue(Action.NAME, "Paste");
    pasteElementAction.putValue(Action.SHORT_DESCRIPTION, "Paste elements form Clipboard");
    pasteElementAction.putValue(Action.LONG_DESCRIPTION, "Paste all elements from system clipboard");
    pasteElementAction.putValue(Action.MNEMONIC_KEY, new Integer('P'));
    ActionHandler.getInstance().addAction(pasteElementAction);

    RenameElementAction renameElementAction = new RenameElementAction();
    renameElementAction.putValue("Id", "file.rename");
    renameElementAction.putValue(Action.NAME, "Rename");
    renameElementAction.putValue(Action.SHORT_DESCRIPTION, "Renames the selected element");
    renameElementAction.putValue(Action.LONG_DESCRIPTION, "Renames the selected element");
    renameElementAction.putValue(Action.MNEMONIC_KEY, new Integer('R'));
    ActionHandler.getInstance().addAction(renameElementAction);
  }

}
