/*
 * Describes a page of comments in the connection shape: a non-null list of edges, each carrying
 * one comment node with its author, plus page info for continuing the list. The private lists are
 * nested into __root through selections(), so __root is the only list other objects use.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Comment
import com.galrotra.supergraph.type.CommentEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.User

public object CommentConnectionSelections {
  private val __author: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "username", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "avatarUrl", type = GraphQLString.type).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "text", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "createdAt", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "author", type = User.type).selections(__author).build()
  )

  /**
   * The node field is non-null, so every edge in a complete response carries a comment.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "node", type = Comment.type.notNull()).selections(__node).build()
  )

  /**
   * hasNextPage is non-null while endCursor may be null; under the connection convention the
   * cursor is passed back to request the following page.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "hasNextPage", type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "endCursor", type = GraphQLString.type).build()
  )

  /**
   * edges is typed [CommentEdge!]!: the list and its entries are non-null, though the list may
   * still be empty.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "edges", type = CommentEdge.type.notNull().list().notNull()).selections(__edges).build(),
    CompiledField.Builder(name = "pageInfo", type = PageInfo.type.notNull()).selections(__pageInfo).build()
  )
}
